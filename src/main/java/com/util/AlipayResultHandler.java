/*
 * Reads Alipay's result from PayHelper's handler. When the status is 9000 it shows a short toast
 * and opens PaySuccessActivity with the amount and source stored in the helper. The helper's
 * fields are read when the message arrives, not when payment starts.
 */
package com.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.PaySuccessActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.AlipayResult;

import java.util.Map;

/**
 * Alipay's answer to PayHelper's payment (message 1): "9000" is paid; any other status leaves the
 * screen as it is, as the program's pay screen does.
 */
class AlipayResultHandler extends Handler {
    final PayHelper helper;

    AlipayResultHandler(PayHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = helper.activity;
        // Only message 1 carries a payment result; a null activity means release() has run, so
        // nothing is shown.
        if (msg.what != 1 || activity == null) {
            return;
        }
        // msg.obj must be the String-to-String map the payment task posts; this cast is unchecked.
        AlipayResult result = new AlipayResult((Map<String, String>) msg.obj);
        if (TextUtils.equals(result.getResultStatus(), "9000")) {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, PaySuccessActivity.class);
            intent.putExtra("pay_money_key", helper.money);
            intent.putExtra("pay_from_key", helper.payFrom);
            activity.startActivity(intent);
        }
    }
}
