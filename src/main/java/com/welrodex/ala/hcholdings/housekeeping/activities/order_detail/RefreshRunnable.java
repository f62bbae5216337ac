/*
 * Turns the refresh spinner on and reloads page one; it is posted from onResume to run on the UI
 * thread.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

class RefreshRunnable implements Runnable {
    final PayRecordsActivity activity;

    RefreshRunnable(PayRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadPayRecords();
    }
}
