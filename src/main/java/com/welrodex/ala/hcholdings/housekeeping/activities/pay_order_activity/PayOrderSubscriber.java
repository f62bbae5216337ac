/*
 * Handles the response to the order request. It hides the loading dialog on both a result and an
 * error. On code "0000" it logs the order id and type and opens the pay success screen for that
 * order.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

class PayOrderSubscriber extends BaseSubscriber2 {
final PayOrderActivity activity;

    PayOrderSubscriber(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        handleOrderResponse((BaseResult) t);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Dismissing after the base error handling keeps the dialog from staying up when the
        // request fails.
        LoadingDialogs.dismissProgress();
    }

    public void handleOrderResponse(BaseResult result) {
        LoadingDialogs.dismissProgress();
        // Any other code only closes the dialog.
        if (result.getCode().equals("0000")) {
            AppLog.logLogout("  order id:" + activity.orderDetail.getId() + "    type:" + activity.orderDetail.getOrder_type());
            PaySuccessActivity.start(activity, activity.orderDetail.getId(), activity.orderDetail.getOrder_type(), 0);
        }
    }
}
