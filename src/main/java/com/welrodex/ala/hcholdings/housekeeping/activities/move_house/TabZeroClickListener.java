/*
 * Sets carType to 0 at once and queues message 1, which becomes showCarPage(1). The message code
 * is one above the car type, and the switch is delayed 200 ms on Lollipop or later.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.view.View;

class TabZeroClickListener implements View.OnClickListener {
    final MoveOrderActivity activity;

    TabZeroClickListener(MoveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.carType = 0;
        if (activity.isLollipopOrLater) {
            activity.messageHandler.sendEmptyMessageDelayed(1, 200);
        } else {
            activity.messageHandler.sendEmptyMessage(1);
        }
    }
}
