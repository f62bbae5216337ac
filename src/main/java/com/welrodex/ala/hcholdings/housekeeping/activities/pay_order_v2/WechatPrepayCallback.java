/*
 * Handles the reply to requestWechatPrepay, which PayResponseCallback calls for account payment.
 * The progress dialog from submitOrder is closed on both success and error. Only code "0000" opens
 * the payment success screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.PaySuccessActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

class WechatPrepayCallback extends BaseSubscriber2 {
    final PayOrderActivity2 activity;

    WechatPrepayCallback(PayOrderActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        handleResult((BaseResult) result);
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialogs.dismissProgress();
        super.onError(e);
    }

    public void handleResult(BaseResult result) {
        // The dialog is dismissed before the code check, so a reply other than "0000" closes it
        // and leaves the user on the pay screen with no message.
        LoadingDialogs.dismissProgress();
        if (result.getCode().equals("0000")) {
            //payment success
            PaySuccessActivity.start(activity, activity.orderId, activity.orderType, activity.parentId);
        }
    }
}
