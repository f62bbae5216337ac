/*
 * Submits registration from a RegisterPasswordFragment once both password fields match and the
 * password validates; a mismatch shows a toast, and an invalid password shows the validator's own
 * message.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.login_activity;

import android.view.View;
import android.widget.Toast;

class PasswordRegisterClickListener implements View.OnClickListener{
    final RegisterPasswordFragment fragment;
    PasswordRegisterClickListener(  RegisterPasswordFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (fragment.passwordsMatch()) {
            if(fragment.validatePassword(true)){
                // The request built here is also kept on the fragment for the subscriber to read.
                fragment.registerGateway.execute(new RegisterPasswordFragment.PasswordRegisterSubscriber(fragment),fragment.buildRegisterRequest());
            }
        } else {
            Toast.makeText(fragment.getActivity(),"请确认密码一致",Toast.LENGTH_SHORT).show();
        }
    }
}
