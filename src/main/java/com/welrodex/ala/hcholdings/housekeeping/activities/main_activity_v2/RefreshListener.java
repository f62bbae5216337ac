/*
 * Forwards a pull-to-refresh gesture to FindFragment.requestRefresh; the layout shows its own
 * spinner for a swipe, so nothing more is needed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FindFragment fragment;

    RefreshListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestRefresh();
    }
}
