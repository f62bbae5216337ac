/*
 * Opens the pay-password screen with a plain launch, not for result, so success closes it after
 * the four-second timer.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager;

import android.view.View;

class OpenPayPwdListener implements View.OnClickListener {

    final PwdManagerActivity activity;

    OpenPayPwdListener(PwdManagerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v){
        ChangePayPwdActivity.launch(activity);
    }




}
