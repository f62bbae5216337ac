/*
 * Starts a top-up payment according to the activity's payType. Value 2 starts at once, and 4
 * starts only when PayMethodChecker.isWechatReady passes. Value 0 shows a toast asking for a
 * payment method, and any other value does nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.view.View;
import android.widget.Toast;

class PayMoneyConfirmListener implements View.OnClickListener {
    final PayMoneyToAccountActivity activity;

    PayMoneyConfirmListener(PayMoneyToAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (activity.payType) {
            case 2:
                activity.startPay();
                break;
            case 4:
                if (PayMethodChecker.isWechatReady(activity)) {
                    activity.startPay();
                }
                break;
            case 0:
                Toast.makeText(activity, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
