/*
 * Handles the reply to the cancel-order request sent by CancelOrderDialogListener: on success it
 * shows a short toast, hides the progress indicator and reloads the order detail. It reaches the
 * activity through the dialog listener that created it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class CancelOrderCallback extends BaseSubscriber2 {
    final CancelOrderDialogListener parent;

    CancelOrderCallback(CancelOrderDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Object o) {
        handleCancelResult((BaseResult) o);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The base subscriber handles the error first; the progress shown when cancelling began
        // still has to be dismissed here.
        parent.activity.rateLimiter.dismissProgress();
    }

    public void handleCancelResult(BaseResult result) {
        // Only result code "0000" counts as success; any other code changes nothing here.
        if (result.getCode().equals("0000")) {
            Toast.makeText(parent.activity, "订单已成功取消", Toast.LENGTH_SHORT).show();
            parent.activity.rateLimiter.dismissProgress();
            parent.activity.fetchDetailByType(parent.activity.serviceType, parent.activity.orderId);
        }
    }
}
