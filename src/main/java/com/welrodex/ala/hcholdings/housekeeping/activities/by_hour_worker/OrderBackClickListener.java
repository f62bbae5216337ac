/*
 * Routes a click on the order screen's back control to the activity's onBackPressed, so it acts
 * like the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener {
    final ByHourOrderActivity activity;

    OrderBackClickListener(ByHourOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
