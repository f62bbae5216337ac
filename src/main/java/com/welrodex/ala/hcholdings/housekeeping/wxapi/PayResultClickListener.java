/*
 * Opens the home screen in its order mode when the pay result button is clicked, passing the pay
 * mode, hint type and extra value that WXPayEntryActivity holds statically, read at click time.
 */
package com.welrodex.ala.hcholdings.housekeeping.wxapi;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;

class PayResultClickListener implements View.OnClickListener {
    final WXPayEntryActivity activity;

    PayResultClickListener(WXPayEntryActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View arg0) {
        HomeActivity2.startWithOrder(activity,
                WXPayEntryActivity.payMode,
                WXPayEntryActivity.payHintType,
                WXPayEntryActivity.payExtra);
    }
}
