package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayTask implements Runnable {
    final Activity activity;
    final Handler handler;
    final String orderInfo;

    public AlipayTask(Activity activity, Handler handler, String orderInfo) {
        this.activity = activity;
        this.handler = handler;
        this.orderInfo = orderInfo;
    }

    /**
     * Runs on a worker thread. payV2 blocks until the Alipay flow returns, then the result map is
     * posted as message 1 for the handler (PayHandler on the pay screen).
     */
    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
