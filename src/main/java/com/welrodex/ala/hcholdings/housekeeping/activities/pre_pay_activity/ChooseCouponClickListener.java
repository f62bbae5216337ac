/*
 * Click handler for PrePayActivity's coupon row; it opens ChooseCouponActivity with the activity's
 * couponInput, which onCreate builds before it attaches this listener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pre_pay_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity.ChooseCouponActivity;

class ChooseCouponClickListener implements View.OnClickListener {

    final PrePayActivity activity;

    ChooseCouponClickListener(final PrePayActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onClick(final View v) {
        ChooseCouponActivity.start(activity, activity.couponInput);
    }
}
