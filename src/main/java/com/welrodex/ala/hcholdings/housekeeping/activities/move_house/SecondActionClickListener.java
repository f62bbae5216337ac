/*
 * Calls chooseToAddress(12123) on the order activity on every click; the value differs from the
 * 123 used for the starting address.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
    final MoveOrderActivity activity;

    SecondActionClickListener(MoveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseToAddress(12123);
    }
}
