/*
 * Reruns the expired-coupon request on pull to refresh; the spinner stops once
 * ExpiredCouponSubscriber gets the response.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.support.v4.widget.SwipeRefreshLayout;

class ExpiredRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ExpiredCouponFragment fragment;

    ExpiredRefreshListener(ExpiredCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadExpiredCoupons();
    }
}
