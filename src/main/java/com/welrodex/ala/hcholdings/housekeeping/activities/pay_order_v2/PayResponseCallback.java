/*
 * Receives the server's reply to submitOrder and hands it to the next step for the current
 * payMethod. Account goes to requestWechatPrepay, WeChat to launchWechatPay and Alipay to
 * startAlipay.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class PayResponseCallback extends BaseSubscriber2 {
    final PayOrderActivity2 activity;

    PayResponseCallback(PayOrderActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        // The cast expects orderApi to emit PayResponse objects; any other type throws
        // ClassCastException here.
        handlePayResponse((PayResponse) result);
    }

    public void handlePayResponse(PayResponse result) {
        if (activity.payMethod == PayOrderActivity2.PAY_METHOD_ACCOUNT) {
            activity.requestWechatPrepay(result);
        } else if (activity.payMethod == PayOrderActivity2.PAY_METHOD_WECHAT) {
            activity.launchWechatPay(result);
        } else if (activity.payMethod == PayOrderActivity2.PAY_METHOD_ALIPAY) {
            activity.startAlipay(result);
        }
    }
}
