/*
 * Requests a pay-password SMS code on click, built from the account and the "pay_pwd" purpose,
 * with PayPwdCodeCallback storing the result. While the app-wide loginCheckEnabled flag is off, as
 * during the 60-second countdown, it only toasts a one-minute retry prompt.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.SendCodeContract;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class PayPwdSendCodeListener implements View.OnClickListener {

    final ChangePayPwdActivity activity;

    PayPwdSendCodeListener(ChangePayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (MyApp.getInstance().loginCheckEnabled) {
            SendCodeContract.SendCodeParams request = activity.createPayPwdRequest();
            activity.sendCodeRequest.execute(new ChangePayPwdActivity.PayPwdCodeCallback(activity), request);
        } else {
            Toast.makeText(MyApp.getInstance(), "请一分钟以后再试", Toast.LENGTH_SHORT).show();
        }

    }


}
