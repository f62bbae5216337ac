/*
 * Handles the order-detail load. Both success and error close the progress dialog first. On code
 * "0000" it sets the activity's dataLoaded flag and passes the result, cast through dataClass, to
 * bindOrderData. Errors are shown as a toast by ExceptionToaster with the application context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class LoadOrderSubscriber extends BaseSubscriber{

    final OrderDetailActivity2 activity;
    /**
     * Runtime class of the expected response. Class.cast throws ClassCastException if the result
     * is of another type, so mismatched data never reaches bindOrderData.
     */
    final Class dataClass;

    LoadOrderSubscriber(OrderDetailActivity2 activity, Class dataClass){
        this.activity=activity;
        this.dataClass=dataClass;
    }

    @Override
    public void onNext(Object o) {
        onSuccess((BaseResult)o);
    }

    @Override
    public void onError(Throwable throwable) {
        LoadingDialogs.dismissProgress();
        ExceptionToaster.showError(MyApp.getInstance(),(BaseException)throwable);
    }

    public void onSuccess(BaseResult result){
        LoadingDialogs.dismissProgress();
        if(result.getCode().equals("0000")){
            activity.dataLoaded=true;
            // dataLoaded is set before binding, so it is already true while bindOrderData runs.
            activity.bindOrderData((BaseResult)(dataClass.cast(result)));
        }

    }
}
