/*
 * Starts a new progress fetch each time the user pulls to refresh. The layout shows its spinner
 * itself, and the progress subscriber turns it off.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.support.v4.widget.SwipeRefreshLayout;

class CheckAfterSaleProgressRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CheckAfterSaleProgressActivity activity;

    CheckAfterSaleProgressRefreshListener(CheckAfterSaleProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.fetchProgress();
    }
}
