package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.view.View;

/**
 * Sends a click to the order activity's onBackPressed, so the toolbar arrow acts like the system
 * back key.
 */
class OrderBackClickListener implements View.OnClickListener {
    final MoveOrderActivity activity;

    OrderBackClickListener(MoveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
