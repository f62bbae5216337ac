/*
 * Sets carType to 1 at once and queues message 2, which becomes showCarPage(2). On Lollipop or
 * later the page switch waits 200 ms.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {
    final MoveOrderActivity activity;

    TabOneClickListener(MoveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.carType = 1;
        if (activity.isLollipopOrLater) {
            activity.messageHandler.sendEmptyMessageDelayed(2, 200);
        } else {
            activity.messageHandler.sendEmptyMessage(2);
        }
    }
}
