/*
 * Handles the reply to an order-cancel request. onNext casts the emitted object to BaseResult and
 * passes it to handleCancelResult. On code "0000", that method shows a toast, dismisses the
 * owner's progress dialog and refreshes the order fragments. onError lets the base subscriber
 * handle the error first, then dismisses the dialog.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class CancelOrderSubscriber2 extends BaseSubscriber2 {

    final CancelOrderConfirmListener owner;

    CancelOrderSubscriber2(CancelOrderConfirmListener owner){
        this.owner = owner;
    }

    @Override
    public void onNext(Object object) {
        // The stream has to emit a BaseResult here; any other type fails this cast.
        BaseResult result = (BaseResult)object;
        handleCancelResult(result);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        owner.adapter.progressDialogHelper.dismissInstanceProgress();
    }

    public void handleCancelResult(BaseResult result){
        if (result.getCode().equals("0000")){
            Toast.makeText(owner.adapter.context, "订单已成功取消", Toast.LENGTH_SHORT).show();
            owner.adapter.progressDialogHelper.dismissInstanceProgress();
            owner.adapter.refreshOrderFragments();
        }
    }
}
