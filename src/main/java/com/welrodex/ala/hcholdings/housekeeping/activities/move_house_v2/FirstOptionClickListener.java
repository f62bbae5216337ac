/*
 * Click handler that starts choosing the origin address on MoveOrderActivity_v2.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import android.view.View;

class FirstOptionClickListener implements View.OnClickListener {
    final MoveOrderActivity_v2 activity;

    FirstOptionClickListener(MoveOrderActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes 123 unchanged; SecondOptionClickListener passes 12123 to chooseDestAddress.
        activity.chooseOriginAddress(123);
    }
}
