/*
 * Pull-to-refresh listener that reloads the first page of staff through
 * StaffSelectionActivity.reloadFirstPage.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final StaffSelectionActivity activity;

    SwipeRefreshListener(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadFirstPage();
    }
}
