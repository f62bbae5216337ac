/*
 * Feeds a coupon list reply into an UnusedCouponFragment. It stops the fragment's refresh spinner,
 * then replaces the adapter's coupons with the returned data. No response code is checked, so the
 * list is replaced with whatever data arrives.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CouponListRet;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class CouponListCallback extends BaseSubscriber2 {
    final UnusedCouponFragment outerActivity;

    CouponListCallback(UnusedCouponFragment activity) {
        outerActivity = activity;
    }
    @Override
    public void onNext(Object t) {
        CouponListRet r = (CouponListRet) t;
        handleCouponList(r);
    }

    public void handleCouponList(CouponListRet result) {
        outerActivity.refreshLayout.setRefreshing(false);
        outerActivity.adapter.replaceCoupons(result.getData());
    }
}
