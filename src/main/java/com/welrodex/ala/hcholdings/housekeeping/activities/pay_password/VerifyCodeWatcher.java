/*
 * Checks the typed SMS code against the code stored by VerifyCodeSubscriber once it reaches six
 * characters. A match stops the resend countdown, hides the code step, shows the new-password step
 * with focus and changes the title. A mismatch shows a toast and leaves the user on the code step
 * to edit the input.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

class VerifyCodeWatcher implements TextWatcher {

    final PayPassword_ResetActivity activity;

    VerifyCodeWatcher(PayPassword_ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.codeInput.getEditableText().toString().length() == 6) {
            if (activity.codeInput.getEditableText().toString().equals(activity.decryptedCode)) {
                // Cancelling keeps the timer's onFinish from re-enabling the send button after the
                // code step is hidden.
                activity.sendCodeTimer.cancel();
                activity.codeLayout.setVisibility(View.INVISIBLE);
                activity.firstSetLayout.setVisibility(View.VISIBLE);
                activity.newPasswordInput.requestFocus();
                activity.titleView.setText("重置支付密码");
            } else {
                Toast.makeText(activity, "验证码错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
