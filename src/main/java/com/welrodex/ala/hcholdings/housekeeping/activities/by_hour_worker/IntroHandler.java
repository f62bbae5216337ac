/*
 * Handler that calls the introduction activity's openOrder for every message it receives, whatever
 * its what code; it binds to the looper of the thread that constructs it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.os.Handler;
import android.os.Message;

class IntroHandler extends Handler {
    final ByHourWorkerIntroductionActivity activity;

    IntroHandler(ByHourWorkerIntroductionActivity act) {
        super();
        activity = act;
    }

    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.openOrder();
    }
}
