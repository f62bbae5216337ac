/*
 * Loads page 1 for its order tab, first turning the spinner on itself because no swipe gesture
 * started this load.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

class InitialRefreshRunnable implements Runnable {
    final OrderChildFragment fragment;

    InitialRefreshRunnable(OrderChildFragment css) {
        this.fragment = css;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
        fragment.loadFirstPage();
    }
}
