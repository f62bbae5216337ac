/*
 * Receives the Alipay outcome that AlipayTask posts as message 1 and parses it with AlipayResult.
 * Status "9000" is treated as success. In every case the progress dialog opened by submitOrder is
 * closed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.PaySuccessActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

import java.util.Map;

class PayHandler extends Handler {
    final PayOrderActivity2 activity;

    PayHandler(PayOrderActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                AlipayResult result = new AlipayResult((Map<String, String>) msg.obj);
                result.parse();
                String resultStatus = result.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    // Setting paid makes onBackPressed return to the home screen with this order
                    // instead of asking to confirm leaving.
                    activity.paid = true;
                    PaySuccessActivity.start(activity, activity.orderId, activity.orderType, activity.parentId);
                }
                //wechat won't call this hander for result
                LoadingDialogs.dismissProgress();
                break;
            }
            default: {
                break;
            }
        }
    }
}
