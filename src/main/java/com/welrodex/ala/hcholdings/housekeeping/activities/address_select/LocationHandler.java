/*
 * Handler that geocodes the activity's center point on a bounded countdown. Each message checks
 * that a center point exists and that the selectedTabIndex counter is above zero. It then
 * geocodes, lowers the counter and posts message 1 to handler2 500 ms later.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.os.Handler;
import android.os.Message;

import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class LocationHandler extends Handler {
    private final AddressLocationActivity activity;

    LocationHandler(AddressLocationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // retries reverse geocoding of the center point every 500 ms while attempts remain
        if (this.activity.centerPoint != null && this.activity.selectedTabIndex > 0) {
            this.activity.reverseGeocode(this.activity.centerPoint);
            // If handler2 delivers back to this handler, a counter of 3 gives three geocodes, and
            // the check then fails at 0.
            this.activity.selectedTabIndex--;
            this.activity.handler2.sendEmptyMessageDelayed(1, 500);
            AppLog.logLogout("repeatedTimes:" + this.activity.selectedTabIndex);
        }
    }
}
