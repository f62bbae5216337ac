/*
 * Finishes ChooseCouponActivity with the coupon at position msg.what. The coupon is put on the
 * activity's own intent under "COUPON_SELECTED" and returned with RESULT_OK.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.Coupon;

class CouponSelectHandler extends Handler  {
    final ChooseCouponActivity activity;

    CouponSelectHandler(ChooseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Intent data = activity.getIntent();
        // msg.what carries the row position from CouponItemClickListener. The footer position
        // would throw here.
        Coupon coupon = activity.couponAdapter.getCoupon(msg.what);
        data.putExtra("COUPON_SELECTED", coupon);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
