/*
 * Click handler that starts choosing the destination address on MoveOrderActivity_v2.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import android.view.View;

class SecondOptionClickListener implements View.OnClickListener {

    final MoveOrderActivity_v2 activity;

    SecondOptionClickListener(MoveOrderActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes 12123 unchanged; FirstOptionClickListener passes 123 to chooseOriginAddress.
        activity.chooseDestAddress(12123);
    }
}
