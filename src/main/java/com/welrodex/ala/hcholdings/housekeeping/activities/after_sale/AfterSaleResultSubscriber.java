/*
 * Receives the reply to an after-sale submission. It closes the shared progress dialog on both the
 * reply and the error path. Only when the reply code is "0000" does it clear the selected images
 * and open the orders screen through HomeActivity2.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

class AfterSaleResultSubscriber extends BaseSubscriber2 {
    final AfterSaleActivity activity;

    AfterSaleResultSubscriber(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast: the request stream must emit BaseResult objects.
        onSubmitResult((BaseResult) o);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LoadingDialogs.dismissProgress();
    }

    /**
     * Any other code only closes the dialog, so the form and its images stay on screen.
     */
    public void onSubmitResult(BaseResult result) {
        LoadingDialogs.dismissProgress();
        if (result.getCode().equals("0000")) {
            activity.clearSelectedImages();
            HomeActivity2.startOrders(activity);
        }
    }
}
