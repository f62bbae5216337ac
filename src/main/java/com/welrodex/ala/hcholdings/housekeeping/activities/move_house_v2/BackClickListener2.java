/*
 * Click handler that forwards a click to MoveOrderActivity_v2's onBackPressed, so the on-screen
 * back button acts like the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

    final MoveOrderActivity_v2 activity;

    BackClickListener2(MoveOrderActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
