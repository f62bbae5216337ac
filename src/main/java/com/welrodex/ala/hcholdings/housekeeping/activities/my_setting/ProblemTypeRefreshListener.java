/*
 * Forwards a swipe-to-refresh gesture on the problem-type screen to the activity's refreshData.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.support.v4.widget.SwipeRefreshLayout;

class ProblemTypeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProbelmTypeActivity activity;

    ProblemTypeRefreshListener(ProbelmTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }
}
