/*
 * Handler for the introduction activity that treats every message as a request to go to ordering,
 * whatever its what or data fields hold.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.os.Handler;
import android.os.Message;

class IntroHandler extends Handler {
    final BaomuIntroductionActivity activity;

    IntroHandler(BaomuIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.goToOrder();
    }
}
