/*
 * Sends a click on the order screen's back control to BaomuOrderActivity.onBackPressed, so it
 * behaves like the back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener {
    final BaomuOrderActivity activity;

    OrderBackClickListener(BaomuOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
