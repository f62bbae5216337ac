/*
 * Closes the coupon chooser without a choice. RESULT_CANCELED is set before finish, so the
 * caller's onActivityResult sees a cancel and no coupon extra.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ChooseCouponActivity activity;

    CancelClickListener(ChooseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
