/*
 * Opens the time picker when its anchor is tapped by sending message 0 to the popup's handler,
 * which calls showPopup. On Lollipop or later the message waits 200 ms; otherwise it is sent at
 * once.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

class PopupClickListener implements View.OnClickListener {
    final TimePickerPopup owner;
    final BaseActivity activity;

    PopupClickListener(TimePickerPopup owner, BaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLollipopOrLater) {
            owner.handler.sendEmptyMessageDelayed(0, 200);
        } else {
            owner.handler.sendEmptyMessage(0);
        }
    }
}
