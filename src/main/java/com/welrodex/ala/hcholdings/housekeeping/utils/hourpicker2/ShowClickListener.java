/*
 * Opens the popup with a delay: each click on the anchor view posts MSG_SHOW to the popup's
 * handler after 200 ms, and PopupHandler then calls show.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.hourpicker2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

class ShowClickListener implements View.OnClickListener {
    final HourPopup popup;
    final BaseActivity activity;

    ShowClickListener(HourPopup popup,BaseActivity activity) {
        this.popup = popup;
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLollipopOrLater) {
            popup.handler.sendEmptyMessageDelayed(HourPopup.MSG_SHOW, 200);
        } else {
            popup.handler.sendEmptyMessageDelayed(HourPopup.MSG_SHOW, 200);
        }
    }
}
