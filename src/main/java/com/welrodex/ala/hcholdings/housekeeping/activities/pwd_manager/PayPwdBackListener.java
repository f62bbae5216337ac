/*
 * Back button of the pay-password screen; a click runs the activity's onBackPressed, same as the
 * system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager;

import android.view.View;

class PayPwdBackListener implements View.OnClickListener{

    final ChangePayPwdActivity activity;

    PayPwdBackListener(ChangePayPwdActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.onBackPressed();
    }
}
