/*
 * Handles a tap in the chooser list by posting the row position to the activity's handler after
 * 200 ms. Long presses do nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.view.View;

class CouponItemClickListener implements CouponAdapter.OnItemActionListener {
    final ChooseCouponActivity activity;

    CouponItemClickListener(ChooseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position travels as Message.what. CouponSelectHandler reads it back to look up the
        // coupon.
        activity.handler7.sendEmptyMessageDelayed(position, 200);
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }
}
