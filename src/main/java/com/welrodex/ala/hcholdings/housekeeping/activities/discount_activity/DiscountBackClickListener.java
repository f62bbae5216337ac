/*
 * Sends a tap on the gift card screen's back icon to the activity's onBackPressed, matching the
 * system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.view.View;

class DiscountBackClickListener implements View.OnClickListener {
    final DiscountActivity outerActivity;
    DiscountBackClickListener(DiscountActivity activity) {
        outerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        outerActivity.onBackPressed();
    }
}
