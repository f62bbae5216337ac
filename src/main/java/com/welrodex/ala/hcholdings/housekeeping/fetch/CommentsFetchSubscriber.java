/*
 * Sends one ServiceListRequest through the owner's params object each time the Observable is
 * subscribed, and reports the AccountInfoResponse as Rx events. The owner's connectivity check
 * gates the call. The response code then decides between emitting and completing, or signalling
 * UnexpectedCodeException.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AccountInfoResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class CommentsFetchSubscriber implements rx.Observable.OnSubscribe<AccountInfoResponse> {
    final com.welrodex.ala.hcholdings.housekeeping.fetch.DetailFetchRequest.DetailFetchRequestImpl owner;
    final ServiceListFetcher.ServiceListRequest request;

    CommentsFetchSubscriber(com.welrodex.ala.hcholdings.housekeeping.fetch.DetailFetchRequest.DetailFetchRequestImpl owner, ServiceListFetcher.ServiceListRequest request) {
        this.owner = owner;
        this.request = request;
    }
    @Override
    public void call(rx.Subscriber<? super AccountInfoResponse> subscriber) {
        // Connectivity gate: with no active or connecting network, params.fetch is skipped and
        // NoNetworkException is sent.
        if (this.owner.isNetworkAvailable()) {
            try {
                    // Synchronous call on whatever thread subscribes, so callers must move
                    // subscription off the main thread themselves.
                    AccountInfoResponse response =  this.owner.params.fetch(request);
                AppLog.logVerbose(" base object:" +response.getBaseObject());
                // "0000" marks success
                if (!response.getCode().equals("0000")) {
                    // Unlike the other subscribers in this package, this one passes a tag string
                    // to the exception alongside the base object.
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject(), "Comments_SourceImp"));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the call, the log line or the code check is reduced to
                // NetworkFailureException after its stack trace is printed.
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
