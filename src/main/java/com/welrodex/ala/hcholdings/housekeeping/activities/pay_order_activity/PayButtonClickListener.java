/*
 * Handles the pay button. If the order is still inside its time window, it dispatches on the
 * activity's payType; otherwise it tells the user the order has expired and must be placed again.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager.ChangePayPwdActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TimeWindowChecker;

class PayButtonClickListener implements View.OnClickListener {
final PayOrderActivity activity;

    PayButtonClickListener(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The window is measured from the pay record's add time, with 40320 passed to
        // TimeWindowChecker as the limit.
        if (TimeWindowChecker.isBeforeDeadline(40320, activity.payRecord.getAdd_time())) {
            //没有超时，正常支付
            switch (activity.payType) {
                // payType 0 only prompts the user to choose a payment method.
                case 0:
                    Toast.makeText(activity, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                    break;
                // Account payment needs a pay password. With one, the password popup is shown at
                // the commit button; without one, the user is sent to set it.
                case 1://账户进行结算
                    //检查是否有密码
                    if (MyApp.getInstance().userManager.hasPayPwd()) {
                        activity.showPasswordPopup(activity, activity.commitButton);
                    } else {
                        ChangePayPwdActivity.launchForResult(activity);
                    }
                    break;
                // Here the payment is submitted only if PayMethodChecker reports WeChat ready.
                // Other payType values match no case and do nothing.
                case 4:
                    if (PayMethodChecker.isWechatReady(activity)) {
                        activity.submitPayment();
                    }
                    break;
            }
        }
        else{
            //超时了
            Toast.makeText(activity,"订单已经超时，请重新下单。",Toast.LENGTH_SHORT).show();
        }
    }
}
