/*
 * Sends any click on its view to the order activity's onBackPressed, so the click acts the way the
 * back key does by default.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final ByBaoMuWorkerOrderActivity activity;

    BackClickListener2(ByBaoMuWorkerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
