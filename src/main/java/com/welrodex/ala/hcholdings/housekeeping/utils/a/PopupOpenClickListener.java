/*
 * Anchor tap handler set by HourPickerPopup's constructor: it posts MSG_SHOW with a 200 ms delay,
 * and PopupHandler then calls show(), which builds the popup on first use and displays it.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.a;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

class PopupOpenClickListener implements View.OnClickListener {
    final HourPickerPopup owner;
    final BaseActivity activity;

    PopupOpenClickListener(HourPickerPopup owner, BaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // message 1: show the popup
        if(activity.isLollipopOrLater) {
            owner.handler.sendEmptyMessageDelayed(HourPickerPopup.MSG_SHOW, 200);
        } else {
            owner.handler.sendEmptyMessageDelayed(HourPickerPopup.MSG_SHOW, 200);
        }
    }
}
