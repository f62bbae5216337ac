/*
 * Runs an Alipay payment on whichever thread executes this Runnable. payV2 waits for the Alipay
 * SDK's result map, so this task belongs off the main thread. The map is then posted to the
 * activity's handler as message 1.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AlipayTask implements Runnable {
    final PayMoneyToAccountActivity activity;
    final String payload;

    AlipayTask(PayMoneyToAccountActivity activity, String payload) {
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(payload, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
