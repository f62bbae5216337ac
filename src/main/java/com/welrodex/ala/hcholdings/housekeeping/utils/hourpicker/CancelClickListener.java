/*
 * Click listener for the hour picker's cancel view; it asks the owning popup's handler to dismiss
 * the popup 200 ms later.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.hourpicker;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
    final HourPickerPopup owner;

    CancelClickListener(HourPickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handler.sendEmptyMessageDelayed(HourPickerPopup.CANCEL_MESSAGE, 200);
    }
}
