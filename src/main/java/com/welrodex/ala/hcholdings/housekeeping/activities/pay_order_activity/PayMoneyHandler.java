/*
 * Handles the Alipay result that AlipayTask posts with what 1, on the looper of the thread that
 * created this Handler. Other what values are ignored. A success status shows a toast and opens
 * the account screen through HomeActivity2.startAccount.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.AlipayResult;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

import java.util.Map;

class PayMoneyHandler extends Handler {
    final PayMoneyToAccountActivity activity;

    PayMoneyHandler(PayMoneyToAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Map<String, String> result = (Map<String, String>) msg.obj;

                AlipayResult payResult = new AlipayResult(result);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    HomeActivity2.startAccount(activity);
                }
                // Runs whether or not the status was 9000, so the progress dialog also closes
                // after a failed or cancelled payment.
                LoadingDialogs.dismissProgress();
                break;
        }
    }
}
