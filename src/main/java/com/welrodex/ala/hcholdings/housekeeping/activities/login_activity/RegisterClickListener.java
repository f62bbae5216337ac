/*
 * Submits registration from a RegisterFragment after checking, in order, that a code response has
 * arrived, the typed code matches it, both passwords match and the password validates; each failed
 * check gives its own toast.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.login_activity;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;

class RegisterClickListener implements View.OnClickListener{
    final RegisterFragment fragment;
    RegisterClickListener(RegisterFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // codeReady stays false from a get-code tap until a successful code response arrives.
        if (fragment.codeReady) {
            if (fragment.getCode().equals(fragment.verifyCode)) {
                if (fragment.passwordsMatch()) {
                    if(fragment.validatePassword(true)){
                        // Registration goes through codeGateway; registerGateway is the
                        // code-request pipeline.
                        fragment.codeGateway.execute(new RegisterFragment.RegisterSubscriber(fragment),fragment.buildRegisterRequest());
                    }
                } else {
                    Toast.makeText(fragment.getActivity(),"请确认密码一致",Toast.LENGTH_SHORT).show();
                }
            } else {
                fragment.showCodeError();
            }
        } else {
            Toast.makeText(fragment.getActivity(), R.string.wait_for_server, Toast.LENGTH_SHORT).show();
        }
    }
}
