/*
 * Handles the order-creation reply. On code "0000" it closes the progress dialog, opens the pay
 * screen with the returned order data and finishes the order activity; on error it also closes the
 * progress dialog.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

class OrderResultSubscriber extends BaseSubscriber2<OrderIdResponse> {
    private final ByHourOrderActivityV2 activity;

    OrderResultSubscriber(ByHourOrderActivityV2 byHourOrderActivityV2) {
        this.activity = byHourOrderActivityV2;
    }

    public void handleResponse(OrderIdResponse result) {
        // Other codes take no action here, and the order screen stays open.
        if (result.getCode().equals("0000")) {
            LoadingDialogs.dismissProgress();
            PayOrderActivity2.start4(activity, result.getData(), 2, 0);
            activity.finish();
        }
    }

    @Override
    public void onNext(OrderIdResponse responseResult) {
        handleResponse(responseResult);
    }

    @Override
    public void onError(Throwable throwable) {
        // super.onError runs first so the base class's error handling takes place before the
        // dialog closes.
        super.onError(throwable);
        LoadingDialogs.dismissProgress();
    }
}
