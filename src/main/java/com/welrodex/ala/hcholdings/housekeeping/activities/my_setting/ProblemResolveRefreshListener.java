/*
 * Forwards a swipe-to-refresh gesture on the problem-resolve screen to the activity's refreshData.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.support.v4.widget.SwipeRefreshLayout;

class ProblemResolveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProbelmResolveActivity activity;

    ProblemResolveRefreshListener(ProbelmResolveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }
}
