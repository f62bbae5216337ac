/*
 * Click listener on the time popup's anchor view; it posts a show message to the popup's handler
 * 200 ms after the click.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.schedule;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

class ShowClickListener implements View.OnClickListener{
    final TimeSelectPopup owner;
    final BaseActivity activity;
    ShowClickListener(TimeSelectPopup owner, BaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both branches post the same message with the same delay.
        if (activity.isLollipopOrLater) {
            owner.handler.sendEmptyMessageDelayed(TimeSelectPopup.MSG_SHOW, 200);
        } else {
            owner.handler.sendEmptyMessageDelayed(TimeSelectPopup.MSG_SHOW, 200);
        }
    }
}
