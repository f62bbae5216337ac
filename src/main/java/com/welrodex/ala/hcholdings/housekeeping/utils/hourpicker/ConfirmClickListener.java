/*
 * Click listener for the hour picker's confirm view; it queues a confirm message on the owning
 * popup's handler 200 ms later.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.hourpicker;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
    final HourPickerPopup owner;

    ConfirmClickListener(HourPickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handler.sendEmptyMessageDelayed(HourPickerPopup.CONFIRM_MESSAGE, 200);
    }
}
