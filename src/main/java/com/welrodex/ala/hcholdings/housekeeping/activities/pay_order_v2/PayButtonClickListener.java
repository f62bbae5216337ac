/*
 * Handles the confirm-pay button, going on only when the activity reports the order payable and
 * the network check passes. Alipay submits the order at once. WeChat submits only when
 * PayMethodChecker reports it ready. Account payment opens the password popup instead.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.PayMethodChecker;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_password.PayPassword_ResetActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class PayButtonClickListener implements View.OnClickListener {
    final PayOrderActivity2 activity;

    PayButtonClickListener(PayOrderActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkPayable() && DialogUtils.checkNetwork(activity)) {
            if(activity.payMethod == PayOrderActivity2.PAY_METHOD_ACCOUNT){
                // If no payment password is set, the reset screen opens and the click ends here,
                // so no popup is shown.
                if (!MyApp.getInstance().userManager.hasPayPwd()) {
                    PayPassword_ResetActivity.launch(activity);
                    return;
                }
                // Account payment is not submitted in this method: payMethod still holds the
                // account code, so neither branch below matches.
                activity.showPasswordPopup(activity,v);
            }
            if (activity.payMethod == PayOrderActivity2.PAY_METHOD_WECHAT) {
                if (PayMethodChecker.isWechatReady(activity)) {
                    activity.submitOrder();
                }
            } else if (activity.payMethod == PayOrderActivity2.PAY_METHOD_ALIPAY) {
                activity.submitOrder();
            }
        }
    }
}
