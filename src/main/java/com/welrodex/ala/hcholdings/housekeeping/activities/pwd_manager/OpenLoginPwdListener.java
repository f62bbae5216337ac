/*
 * Opens the login-password change screen from the password manager's login row through
 * ChangeLoginPwdActivity.start5, passing the manager.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager;

import android.view.View;

class OpenLoginPwdListener implements View.OnClickListener{

    final PwdManagerActivity activity;
    OpenLoginPwdListener(PwdManagerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v){
        ChangeLoginPwdActivity.start5(activity);
    }
}
