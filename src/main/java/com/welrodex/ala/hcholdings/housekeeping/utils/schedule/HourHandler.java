/*
 * Handler that redraws every row of its hour adapter for any message it receives, whatever the
 * message code.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.schedule;

import android.os.Handler;
import android.os.Message;

class HourHandler extends Handler{
    final HourSelectAdapter owner;
    HourHandler(HourSelectAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.notifyDataSetChanged();
    }
}
