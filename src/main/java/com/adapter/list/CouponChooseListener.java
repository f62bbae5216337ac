package com.adapter.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.model.CouponInfo;

/**
 * Hands the tapped coupon back to the screen that asked for one, as coupon_key.
 */
class CouponChooseListener implements View.OnClickListener {
    final Activity activity;
    final CouponInfo coupon;

    CouponChooseListener(Activity activity, CouponInfo coupon) {
        this.activity = activity;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("coupon_key", coupon));
        activity.finish();
    }
}
