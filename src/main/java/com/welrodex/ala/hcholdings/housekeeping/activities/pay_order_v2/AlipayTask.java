package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AlipayTask implements Runnable {
    final PayOrderActivity2 activity;
    final String orderInfo;

    AlipayTask(PayOrderActivity2 activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    /**
     * Runs on a worker thread. payV2 blocks until the Alipay flow returns, then the result map is
     * posted as message 1 for PayHandler.
     */
    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.payHandler.sendMessage(msg);
    }
}
