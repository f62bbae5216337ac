/*
 * Serves refreshes not started by a swipe: it shows the spinner itself, then asks FindFragment for
 * page one.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

class RefreshRunnable implements Runnable {
    final FindFragment fragment;

    RefreshRunnable(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.requestRefresh();
    }
}
