package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.os.Handler;
import android.os.Message;

/**
 * Turns any message posted to it into a call to startOrder on the introduction activity. The
 * message's content is ignored apart from the base handling.
 */
class IntroHandler extends Handler {
    final MoveHouseIntroductionActivity activity;

    IntroHandler(MoveHouseIntroductionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.startOrder();
    }
}
