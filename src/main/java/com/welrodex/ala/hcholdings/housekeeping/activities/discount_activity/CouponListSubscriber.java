/*
 * Receives the coupon list for ChooseCouponActivity, stops the refresh spinner on both success and
 * error, and replaces the adapter's coupons.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.Coupon;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CouponListRet;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

import java.util.ArrayList;

class CouponListSubscriber extends BaseSubscriber2 {
    final ChooseCouponActivity activity;

    CouponListSubscriber(ChooseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleCoupons((CouponListRet) o);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.refreshLayout.setRefreshing(false);
    }

    public void handleCoupons(CouponListRet couponListRet) {
        activity.refreshLayout.setRefreshing(false);
        // The adapter is updated only for code "0000" with a non-empty list. In any other case the
        // previous rows stay on screen.
        if (couponListRet.getCode().equals("0000")) {
            ArrayList<Coupon> coupons = couponListRet.getData();
            if (coupons != null && coupons.size() > 0) {
                activity.couponAdapter.setCoupons(couponListRet.getData());
            }
        }
    }
}
