/*
 * Handles the finish-order response through the confirm listener that created it, reaching the
 * adapter through that listener's adapter field.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class FinishOrderSubscriber extends BaseSubscriber2 {
    final FinishOrderConfirmListener parentAdapter;

    FinishOrderSubscriber(FinishOrderConfirmListener parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    @Override
    public void onNext(Object result) { onFinishResponse((BaseResult)result); }

    @Override
    public void onError(Throwable e) {
        // Base error handling runs first, then the progress dialog shown by
        // FinishOrderConfirmListener is closed.
        super.onError(e);
        parentAdapter.adapter.progressDialogHelper.dismissInstanceProgress();
    }

    public void onFinishResponse(BaseResult result) {
        // When the code equals "0000" it shows a toast, closes the progress dialog and refreshes
        // every order child fragment.
        if(result.getCode().equals("0000")) {
            Toast.makeText(parentAdapter.adapter.context, "订单已完成", Toast.LENGTH_SHORT).show();
            parentAdapter.adapter.progressDialogHelper.dismissInstanceProgress();
            parentAdapter.adapter.refreshOrderFragments();
        }
    }
}
