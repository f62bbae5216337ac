/*
 * Each click posts MSG_CONFIRM to the popup's handler after 200 ms, and PopupHandler dismisses the
 * window and reports the label.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.hourpicker2;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final HourPopup popup;

    ConfirmClickListener(HourPopup popup2) {
        this.popup = popup2;
    }

    @Override
    public void onClick(View v) {
        popup.handler.sendEmptyMessageDelayed(HourPopup.MSG_CONFIRM, 200L);
    }
}
