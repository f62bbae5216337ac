/*
 * Requests a login-password SMS code through the activity's send-code use case. If the app-wide
 * loginCheckEnabled flag is off, which the pay-password countdown also causes, it only toasts a
 * one-minute retry prompt.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class LoginPwdSendCodeListener implements View.OnClickListener {


    final ChangeLoginPwdActivity activity;

    LoginPwdSendCodeListener(ChangeLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (MyApp.getInstance().loginCheckEnabled) {
            activity.codeSendUseCase.execute(new ChangeLoginPwdActivity.VerificationCodeSubscriber(activity),activity.buildSendCodeRequest());
        } else {
            Toast.makeText(MyApp.getInstance(), "请一分钟以后再试", Toast.LENGTH_SHORT).show();
        }

    }


}
