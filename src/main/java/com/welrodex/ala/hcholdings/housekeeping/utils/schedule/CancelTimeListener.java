/*
 * Click listener for the time popup's cancel view; it posts a cancel message to the popup's
 * handler after 200 ms.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.schedule;

import android.view.View;

class CancelTimeListener implements View.OnClickListener{
    final TimeSelectPopup owner;
    CancelTimeListener(TimeSelectPopup owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.handler.sendEmptyMessageDelayed(TimeSelectPopup.MSG_CANCEL, 200);
    }
}
