/*
 * Forwards a pull-to-refresh gesture to the activity, which reloads the comments from the first
 * page and resets paging.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final WorkerDetailActivity activity;

    RefreshListener(WorkerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshComments();
    }
}
