/*
 * Turns every message sent to the popup's handler into a showPopup call; the what code is ignored.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.os.Handler;
import android.os.Message;

class PopupMessageHandler extends Handler {
    final TimePickerPopup owner;

    PopupMessageHandler(TimePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.showPopup();
    }
}
