/*
 * Handles the cancel request's result. onNext casts each item to BaseResult and hands it to
 * onSuccess. On code "0000", onSuccess shows a toast, closes the progress dialog opened by
 * CancelOrderConfirmListener and reloads the order. onError runs the base handling first and then
 * closes the dialog.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

class CancelOrderSubscriber extends BaseSubscriber2 {

    final CancelOrderConfirmListener listener;

    CancelOrderSubscriber(CancelOrderConfirmListener listener){
        this.listener=listener;
    }

    @Override
    public void onNext(Object o) {
        onSuccess((BaseResult)o);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        LoadingDialogs.dismissProgress();
    }

    public void onSuccess(BaseResult result){
        // Only the code "0000" counts as success here. The reload reads serviceType and orderId
        // from the activity at this moment, so the detail page shows the order's new state.
        if(result.getCode().equals("0000")){
            Toast.makeText(listener.activity, "订单已成功取消", Toast.LENGTH_SHORT).show();
            LoadingDialogs.dismissProgress();

            //重新加载订单
            listener.activity.loadOrderByType(listener.activity.serviceType, listener.activity.orderId);
        }
    }

}
