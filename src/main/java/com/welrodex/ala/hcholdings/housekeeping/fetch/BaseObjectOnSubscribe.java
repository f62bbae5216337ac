/*
 * Runs the settings request of a BaseObjectSourceImpl each time its Observable is subscribed, on
 * the subscribing thread, and reports the result as one value followed by completion, or as an
 * error.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceItemListResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class BaseObjectOnSubscribe implements Observable.OnSubscribe<ServiceItemListResponse> {

    final BaseObjectSource.BaseObjectSourceImpl source;

    BaseObjectOnSubscribe(BaseObjectSource.BaseObjectSourceImpl source) {
        this.source = source;
    }


    @Override
    public void call(Subscriber<? super ServiceItemListResponse> subscriber) {
        if (source.isNetworkAvailable()) {
        try {
            ServiceItemListResponse response = source.fetcher.fetchSettings();
            AppLog.logVerbose(" base object:"+response.getBaseObject());
            // Only a response code equal to the string "0000" is delivered. Any other code becomes
            // an UnexpectedCodeException carrying the base object plus an extra label string. A
            // null code throws here and is reported by the catch below.
            if(!response.getCode().equals("0000")){
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject(),"selection_criterial_Source_Imp"));
                }else {
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        } catch (Exception e) {
                // Any exception from the fetch, the log line or the code check is printed and
                // replaced by NetworkFailureException, so subscribers never see the original type.
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
        }
       } else {
            subscriber.onError(new NoNetworkException());
       }
    }
}
