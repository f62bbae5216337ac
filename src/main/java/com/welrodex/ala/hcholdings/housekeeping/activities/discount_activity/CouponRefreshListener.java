/*
 * Turns a swipe-down on the coupon chooser's refresh layout into a new coupon request through
 * loadCoupons, reusing the activity's stored input.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.support.v4.widget.SwipeRefreshLayout;

class CouponRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

     final ChooseCouponActivity outerActivity;
     CouponRefreshListener(ChooseCouponActivity activity) {
        outerActivity = activity;
    }

    @Override
    public void onRefresh() {
        outerActivity.loadCoupons();
    }
}
