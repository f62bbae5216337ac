/*
 * Dispatches the popup's messages: show builds or reshows the popup, confirm dismisses it and then
 * passes the picker's selected item to the listener if one is set, and cancel only dismisses it.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.a;

import android.os.Handler;
import android.os.Message;

class PopupHandler extends Handler {
    final HourPickerPopup owner;

    PopupHandler(HourPickerPopup owner) {
        this.owner = owner;
    }

    // 1: show, 2: confirm, 3: cancel
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what==HourPickerPopup.MSG_SHOW) {
            owner.show();
        }
        // Confirm and cancel rely on show() having run, since popupWindow and hourPicker are only
        // created there.
        if(msg.what==HourPickerPopup.MSG_CONFIRM) {
            owner.popupWindow.dismiss();
            if(owner.listener!=null) {
                owner.listener.onHourSelected(owner.hourPicker.getSelectedItem());
            }
        }
        if(msg.what==HourPickerPopup.MSG_CANCEL) {
            owner.popupWindow.dismiss();
        }
    }
}
