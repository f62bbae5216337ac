/*
 * Handles the reply to the complete-order request sent by ProcessOrderDialogListener: on result
 * code "0000" it shows a short toast, hides the progress indicator and reloads the order detail
 * for the activity's current service type and order id.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class CompleteOrderCallback extends BaseSubscriber2 {
    final ProcessOrderDialogListener parent;

    CompleteOrderCallback(ProcessOrderDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Object o) {
        handleCompleteResult((BaseResult) o);
    }

    @Override
    public void onError(Throwable e) {
        // The base class handles the error itself; the progress shown by the dialog listener still
        // has to be dismissed here.
        super.onError(e);
        parent.activity.rateLimiter.dismissProgress();
    }

    public void handleCompleteResult(BaseResult result) {
        if (result.getCode().equals("0000")) {
            Toast.makeText(parent.activity, "订单已完成", Toast.LENGTH_SHORT).show();
            parent.activity.rateLimiter.dismissProgress();
            parent.activity.fetchDetailByType(parent.activity.serviceType, parent.activity.orderId);
        }
    }
}
