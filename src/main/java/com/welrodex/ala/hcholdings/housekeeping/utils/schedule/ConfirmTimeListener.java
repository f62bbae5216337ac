/*
 * Click listener for the time popup's confirm view; it posts a confirm message to the popup's
 * handler after 200 ms.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.schedule;

import android.view.View;

class ConfirmTimeListener implements View.OnClickListener{
    final TimeSelectPopup owner;
    ConfirmTimeListener(TimeSelectPopup owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.handler.sendEmptyMessageDelayed(TimeSelectPopup.MSG_CONFIRM, 200);
    }
}
