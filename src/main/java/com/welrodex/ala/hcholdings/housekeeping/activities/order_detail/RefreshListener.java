/*
 * Reloads page one of the pay records when the user pulls the list down; the swipe layout shows
 * its own spinner.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * SwipeRefresh listeners
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PayRecordsActivity activity;

    RefreshListener(PayRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPayRecords();
    }
}
