/*
 * Turns each message on this handler's queue into a car page switch by passing the message's what
 * code to showCarPage; the tab listeners send codes 1 and 2.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.os.Handler;
import android.os.Message;

class ActivityMessageHandler extends Handler {
    final MoveOrderActivity activity;

    ActivityMessageHandler(MoveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.showCarPage(msg.what);
    }
}
