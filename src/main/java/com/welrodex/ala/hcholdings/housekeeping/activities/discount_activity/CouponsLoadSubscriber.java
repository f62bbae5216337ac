/*
 * Takes the coupon list loaded for CouponFragment, resets its page size to 2, stops the refresh
 * spinner and replaces the adapter's rows with the result.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CouponListRet;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class CouponsLoadSubscriber extends BaseSubscriber2 {
    final CouponFragment fragment;

    CouponsLoadSubscriber(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleCoupons((CouponListRet) o);
    }

    public void handleCoupons(CouponListRet couponListRet) {
        fragment.pageSize = 2;
        fragment.refreshLayout.setRefreshing(false);
        fragment.adapter.replaceCoupons(couponListRet.getData());
    }
}
