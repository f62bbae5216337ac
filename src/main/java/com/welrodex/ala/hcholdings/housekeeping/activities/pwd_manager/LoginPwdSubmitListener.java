/*
 * Submits a login-password reset only after three checks in order: the typed code must equal the
 * activity's stored code, the two new-password fields must match, and the new password must
 * validate. A wrong code shows the activity's code hint and a mismatch toasts. The request carries
 * the new password, the stored current password, the full-name account string and the activity's
 * key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ResetContracts;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

class LoginPwdSubmitListener implements View.OnClickListener {

    final ChangeLoginPwdActivity activity;

    LoginPwdSubmitListener(ChangeLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.getVerificationCode().equals(activity.verifyCode)) {

            if (activity.passwordsMatch()) {
                if (activity.validatePassword(true)) {

                    String newPwd =  activity.newPasswordInput.getText().toString().trim();
                    // Taken from saved login state, not from an input field.
                    String oldPwd =  MyApp.getInstance().userManager.getcurrentState().getPwd();
                    String acc = MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME);
                    ResetContracts.ResetRequest request = new ResetContracts.ResetRequest("reset",newPwd,oldPwd,acc,activity.skey);
                    activity.passwordResetUseCase.execute(new  ChangeLoginPwdActivity.ChangePwdSubscriber(activity),request);
                }
            } else {
                Toast.makeText(activity, "请确认密码一致", Toast.LENGTH_SHORT).show();
            }

        } else {
            activity.showVerifyCodeHint();
        }
    }


}
