/*
 * Routes taps from the back image, the send-code button and the Next button by view id. For Next,
 * the new and confirmation fields are compared first. When they match, users who have a password
 * send a reset request with the phone number, the new password and the skey from the SMS step, and
 * users without one send a set request with the new password alone; a mismatch shows a toast and
 * sends nothing. Both requests report to ResetResultSubscriber.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_password;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BackResetContracts;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

class ResetClickListener implements View.OnClickListener {
    final PayPassword_ResetActivity activity;

    ResetClickListener(PayPassword_ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewBack:
                activity.finish();
                break;
            case R.id.buttonGetverificationcodeSend:
                activity.sendVerificationCode();
                break;
            case R.id.buttonNext:
                String paypassword = activity.newPasswordInput.getEditableText().toString();
                // These users can reach Next only after the code step, where a matching code came
                // with the skey stored by VerifyCodeSubscriber.
                if (activity.hasPayPassword) {
                    if (activity.newPasswordInput.getEditableText().toString().equals(activity.confirmPasswordInput.getEditableText().toString())) {
                        String phoneNum = MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME);
                        BackResetContracts.BackResetRequest modifyRequest = new BackResetContracts.BackResetRequest(phoneNum, paypassword, activity.skey);
                        activity.modifyPayPwdCall.execute(new ResetResultSubscriber(activity), modifyRequest);
                    } else {
                        Toast.makeText(activity, "请确认密码一致", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (activity.newPasswordInput.getEditableText().toString().equals(activity.confirmPasswordInput.getEditableText().toString())) {
                        // The true flag makes ResetResultSubscriber record that the user now has a
                        // payment password.
                        activity.setPayPwdCall.execute(new ResetResultSubscriber(activity, true), paypassword);
                    } else {
                        Toast.makeText(activity, "请确认密码一致", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
