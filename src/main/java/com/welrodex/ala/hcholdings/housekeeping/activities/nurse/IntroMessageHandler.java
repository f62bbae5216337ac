/*
 * Handler that opens the introduction screen's order page for every message it receives, whatever
 * its what code or contents.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.os.Handler;
import android.os.Message;

class IntroMessageHandler extends Handler {
    final NurseIntroductionActivity activity;

    IntroMessageHandler(NurseIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.openOrderPage();
    }
}
