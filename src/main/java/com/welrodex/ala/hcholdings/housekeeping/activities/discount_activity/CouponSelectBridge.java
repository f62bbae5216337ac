/*
 * Passes a coupon tapped in the fragment's selectable list to returnCoupon on the hosting
 * activity. The host must be a CouponActivity, or the cast fails.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.Coupon;

class CouponSelectBridge implements CouponAdapter2.CouponClickListener {
    final CouponFragment fragment;

    CouponSelectBridge(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCouponClick(Coupon coupon) {
        CouponActivity ca = (CouponActivity) fragment.getActivity();
        ca.returnCoupon(coupon);
    }
}
