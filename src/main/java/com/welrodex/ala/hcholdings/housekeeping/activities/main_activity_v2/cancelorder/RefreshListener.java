/*
 * Reloads page 1 when the user swipes down; unlike the initial refresh it sets no spinner, because
 * the swipe gesture already shows one.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OrderChildFragment fragment;

    RefreshListener(OrderChildFragment css) {
        this.fragment = css;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
