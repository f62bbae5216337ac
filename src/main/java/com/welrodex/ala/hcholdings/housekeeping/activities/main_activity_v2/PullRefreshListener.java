/*
 * Forwards a swipe-to-refresh gesture to loadHomeData, which ignores it once the requested latch
 * is set.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.support.v4.widget.SwipeRefreshLayout;

class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final HomeFragment home;

    PullRefreshListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onRefresh() {
        home.loadHomeData();
    }
}
