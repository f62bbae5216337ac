/*
 * Sends one AddressRequest to the owner's ServiceRequest pay method for each subscription to the
 * Observable from ServiceFetcherImpl.fetch. It gates the call on the owner's connectivity check.
 * The PayResponse is then emitted and completed when its code is "0000", or reported as an error
 * otherwise.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class ServiceFetchSubscriber implements rx.Observable.OnSubscribe<PayResponse> {
    final com.welrodex.ala.hcholdings.housekeeping.fetch.ServiceFetcher.ServiceFetcherImpl owner;
    final com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceRequest.AddressRequest request;

    ServiceFetchSubscriber(com.welrodex.ala.hcholdings.housekeeping.fetch.ServiceFetcher.ServiceFetcherImpl owner, com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceRequest.AddressRequest input) {
        this.owner = owner;
        this.request = input;
    }
    @Override
    public void call(rx.Subscriber<? super PayResponse> subscriber) {
        // No active or connecting network: pay is never invoked and NoNetworkException is emitted.
        if (this.owner.isNetworkAvailable()) {
            try {
                // Synchronous on the subscribing thread; resubscribing sends the pay request
                // again.
                PayResponse response = this.owner.service.pay(request);
                AppLog.logVerbose(" base object:" +response.getBaseObject());
                // "0000" marks success
                if (!response.getCode().equals("0000")) {
                    // Any other code ends the stream without an item, with the base object carried
                    // in the exception.
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject()));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }


            } catch (Exception e) {
                e.printStackTrace();
                // Failures from the call, logging or the code comparison all become
                // NetworkFailureException; only the printed stack trace keeps the original cause.
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
