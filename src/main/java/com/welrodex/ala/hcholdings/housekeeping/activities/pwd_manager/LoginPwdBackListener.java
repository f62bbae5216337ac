/*
 * Routes a click on the login-password screen's back button to that activity's onBackPressed, same
 * as the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager;

import android.view.View;

class LoginPwdBackListener implements  View.OnClickListener{

    final ChangeLoginPwdActivity activity;

    LoginPwdBackListener(ChangeLoginPwdActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.onBackPressed();
    }
}
