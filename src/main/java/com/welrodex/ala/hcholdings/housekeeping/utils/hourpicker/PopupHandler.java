/*
 * Dispatches the hour popup's delayed messages: show opens the popup, confirm dismisses it and
 * reports the picker's selected item to any listener, and cancel only dismisses it.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.hourpicker;

import android.os.Handler;
import android.os.Message;

class PopupHandler extends Handler {
    final HourPickerPopup owner;

    PopupHandler(HourPickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == HourPickerPopup.SHOW_MESSAGE) {
            owner.show();
        }

        // Assumes show already ran, because popup and hourPicker are created there.
        if (msg.what == HourPickerPopup.CONFIRM_MESSAGE) {
            owner.popup.dismiss();
            if(owner.listener != null){
                owner.listener.onHourSelected(owner.hourPicker.getSelectedItem());
            }
        }

        if (msg.what == HourPickerPopup.CANCEL_MESSAGE) {
            owner.popup.dismiss();
        }
    }
}
