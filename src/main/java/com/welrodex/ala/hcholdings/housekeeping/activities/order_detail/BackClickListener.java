/*
 * Routes a tap on the pay-records toolbar back icon to the activity's onBackPressed, so the icon
 * acts like the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

/**
 * back button listener
 */
class BackClickListener implements View.OnClickListener {
    final PayRecordsActivity activity;

    BackClickListener(PayRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
