/*
 * Routes a click to the order activity's onBackPressed, the same path the system back key takes.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener {

    private final ByHourOrderActivityV2 activity;

    OrderBackClickListener(ByHourOrderActivityV2 a1) {
        activity = a1;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
