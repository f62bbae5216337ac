/*
 * Handles the response to the SMS code request made by sendVerificationCode. A 0000 response
 * stores the returned code and skey on the activity and starts the resend countdown. An error sets
 * canResend, re-enables the send button and shows the error.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_password;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.LoginResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;

/**
 * 发送验证码返回数据
 */
public class VerifyCodeSubscriber extends BaseSubscriber {

    PayPassword_ResetActivity activity;

    public VerifyCodeSubscriber(PayPassword_ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleSmsCode((LoginResult) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.canResend = true;
        activity.sendCodeButton.setEnabled(true);
        ExceptionToaster.showError(activity, (BaseException) e);
    }

    public void handleSmsCode(LoginResult result) {
        if (result.getCode().equals("0000")) {
            // Stored before startCountdown, so VerifyCodeWatcher can compare against it as soon as
            // the user starts typing.
            activity.decryptedCode = result.getData().getDecryptedCode();
            activity.skey = result.getData().getSkey();
            activity.startCountdown();
        }
    }
}
