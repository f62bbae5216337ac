/*
 * Starts a progress load in code, not by a pull gesture. It shows the spinner first because
 * setRefreshing(true) does not call the refresh listener, and so it calls fetchProgress directly.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

class CheckAfterSaleProgressRefreshRunnable implements Runnable {
    final CheckAfterSaleProgressActivity activity;

    CheckAfterSaleProgressRefreshRunnable(CheckAfterSaleProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.fetchProgress();
    }
}
