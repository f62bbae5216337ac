/*
 * Calls chooseFromAddress(123) on the order activity on every click; the destination pick passes
 * 12123, so the two values stay distinct.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
    final MoveOrderActivity activity;

    FirstActionClickListener(MoveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseFromAddress(123);
    }
}
