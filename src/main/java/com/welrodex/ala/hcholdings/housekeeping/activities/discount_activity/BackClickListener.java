/*
 * Routes a click on the back control to CouponActivity.onBackPressed, so it behaves exactly like
 * the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CouponActivity activity;

    BackClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
