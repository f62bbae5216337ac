/*
 * Click handler that sends ForgetPwdActivity back through its own onBackPressed, so the back icon
 * acts like the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.forget_pass_activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ForgetPwdActivity activity ;

    BackClickListener(ForgetPwdActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
