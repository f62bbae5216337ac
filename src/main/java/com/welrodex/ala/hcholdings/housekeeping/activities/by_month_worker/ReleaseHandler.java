/*
 * Handler that opens the demand screen on the activity for any message it receives, whatever its
 * what value. onActivityResult sends it a message after a successful login.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_month_worker;

import android.os.Handler;
import android.os.Message;

class ReleaseHandler extends Handler {
    final ByMonthWorkerIntroductionActivity activity;

    ReleaseHandler(ByMonthWorkerIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.openReleaseDemand();
    }
}
