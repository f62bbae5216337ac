/*
 * Each click posts MSG_CANCEL to the popup's handler after 200 ms, and PopupHandler then dismisses
 * the window.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.hourpicker2;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final HourPopup popup;

    CancelClickListener(HourPopup popup2) {
        this.popup = popup2;
    }

    @Override
    public void onClick(View v) {
        popup.handler.sendEmptyMessageDelayed(HourPopup.MSG_CANCEL, 200L);
    }
}
