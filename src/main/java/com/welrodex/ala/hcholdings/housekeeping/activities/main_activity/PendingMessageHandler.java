/*
 * Treats msg.what as a navigation position and passes it to onNavItemSelected only while
 * needsUserRefresh is set, then clears the flag, so of several queued messages only the first
 * acts.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.os.Handler;
import android.os.Message;

class PendingMessageHandler extends Handler {
    final HomeActivity activity;

    PendingMessageHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.needsUserRefresh) {
            activity.onNavItemSelected(msg.what);
            activity.needsUserRefresh = false;
        }
    }
}
