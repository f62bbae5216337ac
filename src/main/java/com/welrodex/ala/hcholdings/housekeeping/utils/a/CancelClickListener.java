/*
 * Cancel button handler: after a 200 ms delay the popup's handler gets MSG_CANCEL, which only
 * dismisses the popup.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.a;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final HourPickerPopup owner;

    CancelClickListener(HourPickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // message 3: cancel
        owner.handler.sendEmptyMessageDelayed(HourPickerPopup.MSG_CANCEL, 200);
    }
}
