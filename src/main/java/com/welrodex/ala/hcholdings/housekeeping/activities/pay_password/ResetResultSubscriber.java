/*
 * Handles the result of the set or reset request. On code 0000 it shows a success toast, records a
 * newly set password in the user manager, sets RESULT_OK when the screen was opened for a result,
 * and closes the screen. The activity is held weakly, so a result that arrives after the activity
 * has been collected is dropped, and other codes are ignored here. Errors are cast to
 * BaseException and shown through ExceptionToaster with the application context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_password;

import android.app.Activity;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.lang.ref.WeakReference;

public class ResetResultSubscriber extends BaseSubscriber {

    WeakReference<PayPassword_ResetActivity> activityRef;

    /**
     * Set only by the two-argument constructor; true selects the first-time setup branch in
     * handleResult.
     */
    boolean isNewPassword = false;

    public ResetResultSubscriber(PayPassword_ResetActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public ResetResultSubscriber(PayPassword_ResetActivity activity, boolean isNew) {
        activityRef = new WeakReference<>(activity);
        isNewPassword = isNew;
    }

    @Override
    public void onNext(Object o) {
        handleResult((BaseResult) o);
    }

    @Override
    public void onError(Throwable e) {
        ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
    }

    public void handleResult(BaseResult result) {
        PayPassword_ResetActivity activity = activityRef.get();
        if (activity != null && result.getCode().equals("0000")) {
            if (isNewPassword) {
                MyApp.getInstance().userManager.updatePayPwd(true);
                Toast.makeText(activity, "支付密码设置成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "支付密码修改成功", Toast.LENGTH_SHORT).show();
            }
            if (activity.isSubmitting) {
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();
        }
    }
}
