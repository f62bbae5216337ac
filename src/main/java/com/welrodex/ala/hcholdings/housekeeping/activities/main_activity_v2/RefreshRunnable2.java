/*
 * Posted by startRefreshTimer onto the swipe layout; it shows the refresh spinner, then starts the
 * home data load.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

class RefreshRunnable2 implements Runnable {

    final HomeFragment home;

    RefreshRunnable2(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void run() {
        home.swipeRefresh.setRefreshing(true);
        home.loadHomeData();
    }
}
