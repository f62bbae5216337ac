/*
 * Reruns the unused-coupon request when the user pulls to refresh the list in
 * UnusedCouponFragment.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.support.v4.widget.SwipeRefreshLayout;

class UnusedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final UnusedCouponFragment fragment;

    UnusedRefreshListener(UnusedCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadUnusedCoupons();
    }
}
