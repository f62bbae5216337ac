/*
 * Reloads the fragment's coupons when the user pulls to refresh. CouponsLoadSubscriber stops the
 * spinner once the result arrives.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.support.v4.widget.SwipeRefreshLayout;

class CouponRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final CouponFragment fragment;

    CouponRefreshListener2(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadCoupons();
    }
}
