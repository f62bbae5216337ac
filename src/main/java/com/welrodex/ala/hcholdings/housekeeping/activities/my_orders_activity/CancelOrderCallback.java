/*
 * Receives the result of the cancel request started by ConfirmCancelDialogListener, and reaches
 * the adapter, its progress dialog and its activity through that listener. A "0000" code shows a
 * toast saying the order was cancelled, hides the dialog and reloads the activity's orders; errors
 * hide the dialog after the base handling.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class CancelOrderCallback extends BaseSubscriber2 {

    final ConfirmCancelDialogListener listener;
    CancelOrderCallback(ConfirmCancelDialogListener listener) {
        this.listener = listener;
    }
    @Override
    public void onNext(Object o) {
        handleCancelResult((BaseResult)o);
    }

    @Override
    public void onError(Throwable e) {
        // The base class handles the throwable first, and only then is the processing dialog
        // hidden.
        super.onError(e);
        listener.adapter.progressDialog.dismissInstanceProgress();
    }

    public void handleCancelResult(BaseResult result) {
        if (result.getCode().equals("0000")) {
            Toast.makeText(listener.adapter.activity, "订单已成功取消", Toast.LENGTH_SHORT).show();
            listener.adapter.progressDialog.dismissInstanceProgress();
            listener.adapter.activity.loadInitialData();
        }
    }
}
