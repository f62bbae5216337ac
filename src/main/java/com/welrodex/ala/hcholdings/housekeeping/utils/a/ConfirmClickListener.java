/*
 * Confirm button handler: after 200 ms the popup's handler gets MSG_CONFIRM, which dismisses the
 * popup and reports the picked hour.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.a;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final HourPickerPopup owner;

    ConfirmClickListener(HourPickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // message 2: confirm the selection
        owner.handler.sendEmptyMessageDelayed(HourPickerPopup.MSG_CONFIRM, 200);
    }
}
