/*
 * Click handler for the reset screen's back icon; it delegates to ResetPwdActivity.onBackPressed,
 * so the icon acts like the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.forget_pass_activity;

import android.view.View;

class ResetBackClickListener implements View.OnClickListener {

    final ResetPwdActivity activity;

    ResetBackClickListener(ResetPwdActivity activity){
        super();
        this.activity= activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
