/*
 * Receives the expired-coupon response, casts it to CouponListRet, stops the fragment's refresh
 * spinner and hands the returned data to replaceCoupons, so each response resets the list instead
 * of appending to it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CouponListRet;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class ExpiredCouponSubscriber extends BaseSubscriber2 {

    final ExpiredCouponFragment fragment;

    ExpiredCouponSubscriber(ExpiredCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object coupons) {
        handleCoupons((CouponListRet) coupons);
    }

    public void handleCoupons(CouponListRet couponListRet) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.adapter.replaceCoupons(couponListRet.getData());
    }
}
