/*
 * Click listener set on the hour popup's anchor view; it posts a show message to the popup's
 * handler 200 ms after the click.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.hourpicker;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

class ShowClickListener implements View.OnClickListener{
    final HourPickerPopup owner;
    final BaseActivity activity;
    ShowClickListener(HourPickerPopup owner, BaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both branches post the same message with the same delay.
        if (activity.isLollipopOrLater) {
            owner.handler.sendEmptyMessageDelayed(HourPickerPopup.SHOW_MESSAGE, 200);
        } else {
            owner.handler.sendEmptyMessageDelayed(HourPickerPopup.SHOW_MESSAGE, 200);
        }
    }
}
