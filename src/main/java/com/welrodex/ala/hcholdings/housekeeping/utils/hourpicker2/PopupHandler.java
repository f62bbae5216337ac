/*
 * Carries out the popup's deferred actions. MSG_SHOW calls show. MSG_CANCEL dismisses the window.
 * MSG_CONFIRM dismisses the window and, if a listener is set, passes the picker's formatted
 * current item to it.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.hourpicker2;

import android.os.Handler;
import android.os.Message;

class PopupHandler extends Handler {
    final HourPopup popup;

    PopupHandler(HourPopup popup2) {
        this.popup = popup2;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == HourPopup.MSG_SHOW) {
            this.popup.show();
        }
        if (msg.what == HourPopup.MSG_CONFIRM) {
            this.popup.popupWindow.dismiss();
            if (this.popup.listener != null) {
                this.popup.listener.onHourSelected(this.popup.hourPicker.getFormattedItem());
            }
        }
        if (msg.what == HourPopup.MSG_CANCEL) {
            this.popup.popupWindow.dismiss();
        }
    }
}
