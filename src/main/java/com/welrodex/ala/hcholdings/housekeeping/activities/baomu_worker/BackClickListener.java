/*
 * Click handler that passes a tap to the detail activity's onBackPressed, so the button acts like
 * the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaomuDetailActivity activity;

    BackClickListener(BaomuDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
