/*
 * Compares the typed code with the one stored from the send-code reply. On a match it opens
 * ResetPwdActivity with the stored mobile and key; otherwise it shows the invalid-code toast.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.forget_pass_activity;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    final ForgetPwdActivity activity;

    NextClickListener(ForgetPwdActivity activity){
        super();
        this.activity= activity;
    }

    @Override
    public void onClick(View v) {
        String readCode =activity.readCode();
        if(readCode.equals( activity.decryptedCode)){
            ResetPwdActivity.start(activity,activity.mobile, activity.skey);
        }
        else{
            activity.showInvalidCodeToast();
        }

    }
}
