package com.welrodex.ala.hcholdings.housekeeping.utils.hourpicker;

import android.os.Handler;
import android.os.Message;

/**
 * Message codes must match the listeners: 1 shows, 2 confirms, 3 cancels.
 */
class PopupHandler extends Handler {
    final HourPickerPopup owner;

    PopupHandler(HourPickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            owner.show();
        }

        // popup and hourPicker exist here, because codes 2 and 3 come only from buttons inside the
        // built popup.
        if (msg.what == 2) {
            owner.popup.dismiss();
            if(owner.listener != null){
                owner.listener.onHourSelected(owner.hourPicker.getSelectedItem());
            }
        }

        if (msg.what == 3) {
            owner.popup.dismiss();
        }
    }
}
