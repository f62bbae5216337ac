/*
 * Performs a payment through StatusParams.pay when subscribed and translates the PayResponse. Code
 * "0000" gives onNext and onCompleted, other codes give UnexpectedCodeException, and a thrown
 * exception gives NetworkFailureException. Lack of network gives NoNetworkException without
 * calling pay.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StatusParams;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class StatusSubscriber implements rx.Observable.OnSubscribe<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse>{
        final StatusRequest.StatusRequestImpl source;
        /**
         * The payment request handed to pay; it is kept so each subscription sends the same
         * parameters.
         */
        final StatusParams.PayRequestParams callback;
        StatusSubscriber(StatusRequest.StatusRequestImpl source, StatusParams.PayRequestParams callback) {
            this.source= source;
            this.callback = callback;
        }

        @Override
        public void call(rx.Subscriber<? super com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse> subscriber) {
            // Each new subscription re-runs this check and, if it passes, calls pay again.
            if(source.isNetworkAvailable()){
                try {
                    PayResponse ret= source.params.pay(callback);
                    AppLog.logVerbose(" base object:" + ret.getBaseObject());
                    if(!ret.getCode().equals("0000")){
                        // A code other than "0000" sends only this error; no result reaches
                        // onNext.
                        subscriber.onError(new UnexpectedCodeException(ret.getBaseObject()));
                    }else{
                        subscriber.onNext(ret);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Replaces the caught exception, so subscribers cannot tell what was actually
                    // thrown.
                    subscriber.onError(new NetworkFailureException());
                }
            }else{
                subscriber.onError(new NoNetworkException());
            }
        }
    }
