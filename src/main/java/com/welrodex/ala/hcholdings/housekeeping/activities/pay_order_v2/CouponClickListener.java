/*
 * Opens the coupon picker for the current order when the coupon row is tapped, passing the order's
 * coupon list and id through the callback's activity, and only when DialogUtils.checkNetwork
 * returns true.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity.CouponActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;

class CouponClickListener implements View.OnClickListener {
    final OrderInfoCallback subscriber;

    CouponClickListener(OrderInfoCallback subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View v) {
        if (DialogUtils.checkNetwork(subscriber.activity))
            CouponActivity.startForResult(subscriber.activity, subscriber.activity.orderDetail.coupon_list, subscriber.activity.orderDetail.single_id);
    }
}
