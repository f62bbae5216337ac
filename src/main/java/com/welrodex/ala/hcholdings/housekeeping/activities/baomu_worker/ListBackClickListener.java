/*
 * Click handler that passes a tap to the list activity's onBackPressed, so the button acts like
 * the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;

class ListBackClickListener implements View.OnClickListener{

    final BaomuListActivity activity;

    ListBackClickListener(BaomuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
