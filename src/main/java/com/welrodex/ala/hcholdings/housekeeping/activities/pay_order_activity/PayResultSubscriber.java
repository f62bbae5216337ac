/*
 * Handles the pay request response. On code "0000" it saves the response on the activity and
 * continues by pay type: account payment requests prepay, while type 4 configures the WeChat entry
 * activity and launches WeChat pay.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.wxapi.WXPayEntryActivity;

class PayResultSubscriber extends BaseSubscriber2 {

    final PayOrderActivity activity;
    PayResultSubscriber(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        handlePayResponse((PayResponse)t);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // On error the loading dialog is closed after the base handling runs.
        LoadingDialogs.dismissProgress();
    }

    public void handlePayResponse(PayResponse type) {
        if (type.getCode().equals("0000")) {
            // Stored before the branches run, so it is already set when requestPrepay or
            // launchWxPay is called.
            activity.payOrderBase = type;
            if (activity.payType == 1) {
                activity.requestPrepay();
            }
            if (activity.payType == 4) {
                //改变Pay 参数
                WXPayEntryActivity.setPayType(WXPayEntryActivity.WxPay.wx_pay);
                // The entry activity's pay type and order parameters are set before launchWxPay is
                // called.
                WXPayEntryActivity.setPayParams(activity.orderDetail.getId(), activity.orderDetail.getOrder_type());
                //调起微信支付
                activity.launchWxPay();
            }
        }
    }
}
