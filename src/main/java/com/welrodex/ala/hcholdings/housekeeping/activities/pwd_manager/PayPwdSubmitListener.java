/*
 * Validates the pay-password form and starts the matching remote request. The activity's hasPayPwd
 * picks the path: a reset requires the stored SMS code first, while a first-time set skips it.
 * Both paths then require matching fields and a valid password, with a toast for each failure.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BackResetContracts;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

class PayPwdSubmitListener implements View.OnClickListener {

    final ChangePayPwdActivity activity;

    PayPwdSubmitListener(ChangePayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.hasPayPwd) {
            // Compared with the code saved by PayPwdCodeCallback; the code check comes before the
            // password checks.
            if (activity.getVerificationCode().equals(activity.verificationCode)) {

                if (activity.pwdsMatch()) {
                    if (activity.validatePwd(true)) {
                        String newPwd = activity.pwdInput.getText().toString().trim();
                        String acc = MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME);
                        // Sends the account, the new password and the key from the code response;
                        // user state is not updated, since a pay password already exists.
                        activity.resetPayPwdRequest.execute(new ChangePayPwdActivity.PayPwdResultCallback(activity),
                                new BackResetContracts.BackResetRequest(acc, newPwd, activity.secretKey));

                    }
                } else {
                    Toast.makeText(activity, "请确认密码一致", Toast.LENGTH_SHORT).show();
                }

            } else {
                activity.showCodeError();
            }
        } else {
            if (activity.pwdsMatch()) {
                if (activity.validatePwd(true)) {
                    String pwd = activity.pwdInput.getText().toString().trim();
                    // For-result launches finish at once through PayPwdSetCallback; otherwise the
                    // result callback records the new pay password and closes after the timer.
                    if (activity.launchedForResult) {
                        activity.setPayPwdRequest.execute(new PayPwdSetCallback(this), pwd);
                    } else {
                        activity.setPayPwdRequest.execute(new ChangePayPwdActivity.PayPwdResultCallback(activity, true), pwd);
                    }
                }
            } else {
                Toast.makeText(activity, "请确认密码一致", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
