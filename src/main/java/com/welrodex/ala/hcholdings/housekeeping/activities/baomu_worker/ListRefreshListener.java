/*
 * Swipe-to-refresh listener that reloads the first page of the worker list through the activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.support.v4.widget.SwipeRefreshLayout;

class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final BaomuListActivity activity;
    ListRefreshListener(BaomuListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshFirstPage();
    }
}
