/*
 * Converts one CouponFetcher2 fetch into Rx signals per subscription. The network check from its
 * NursePageIntroRequestImpl comes first, then the fetch, then a test of the result code. Only
 * "0000" leads to onNext and onCompleted; anything else leads to UnexpectedCodeException labelled
 * "Nurse_PageIntroSourceImp".
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IntroResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class NursePageIntroSubscriber implements rx.Observable.OnSubscribe<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IntroResponse> {
    final NursePageIntroRequest.NursePageIntroRequestImpl source;
    NursePageIntroSubscriber(NursePageIntroRequest.NursePageIntroRequestImpl source) {
        this.source= source;
    }

    @Override
    public void call(rx.Subscriber<? super com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IntroResponse> subscriber) {
        if(source.isNetworkAvailable()){
            try {
                IntroResponse ret= source.params.fetch();
                // The message string is built even when verbose output is suppressed, and a null
                // result throws here.
                AppLog.logVerbose(" base object:" + ret.getBaseObject());
                if(!ret.getCode().equals("0000")){
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject(),"Nurse_PageIntroSourceImp"));
                }else{
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                // Any exception, including one from the code check, ends as a
                // NetworkFailureException.
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        }else{
            subscriber.onError(new NoNetworkException());
        }
    }
}
