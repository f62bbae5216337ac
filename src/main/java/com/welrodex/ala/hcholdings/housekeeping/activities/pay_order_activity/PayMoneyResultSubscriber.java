/*
 * Receives the server's answer to a top-up order request. When the answer's code is "0000", it
 * keeps the response on the activity and starts the client payment for payType: 2 for Alipay and 4
 * for WeChat. Any other code is ignored here, and errors close the progress dialog after the base
 * class handles them.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.wxapi.WXPayEntryActivity;

class PayMoneyResultSubscriber extends BaseSubscriber2 {
    final PayMoneyToAccountActivity activity;

    PayMoneyResultSubscriber(PayMoneyToAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object mOrder) {
        // A value that is not a PayResponse throws ClassCastException here.
        handleResult((PayResponse) mOrder);
    }

    public void handleResult(PayResponse mOrder) {
        if (mOrder.getCode().equals("0000")) {
            // Stored before the switch because startAlipayPayment is handed this stored field.
            activity.payResponse = mOrder;
            switch (activity.payType) {
                case 2:
                    activity.startAlipayPayment(activity.payResponse);
                    break;
                // Accepted without error, but it starts no payment.
                case 3:
                    break;
                case 4:
                    // Set before startWechatPay so the WeChat callback activity treats the result
                    // as an account top-up.
                    WXPayEntryActivity.setPayType(WXPayEntryActivity.WxPay.wx_pay2account);
                    activity.startWechatPay();
                    break;
                default:
                    // Any other payType, including 0, throws.
                    throw new IllegalArgumentException();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LoadingDialogs.dismissProgress();
    }
}
