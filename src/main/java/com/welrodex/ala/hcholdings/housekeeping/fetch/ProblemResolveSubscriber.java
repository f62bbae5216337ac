/*
 * Calls fetchResolve on the owner's ProbelmResolveFetcher for each subscription to the Observable
 * from ProblemResolveFetcherImpl.fetch. The owner's connectivity check runs first. The
 * ItemListResponse is then emitted and the stream completed when its code is "0000"; other
 * outcomes become one of three exception types.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ItemListResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ProbelmResolveFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class ProblemResolveSubscriber implements rx.Observable.OnSubscribe<ItemListResponse> {
    final com.welrodex.ala.hcholdings.housekeeping.fetch.ProblemResolveFetcher.ProblemResolveFetcherImpl owner;
    final ProbelmResolveFetcher.ProbelmResolveInput input;

    ProblemResolveSubscriber(com.welrodex.ala.hcholdings.housekeeping.fetch.ProblemResolveFetcher.ProblemResolveFetcherImpl owner, ProbelmResolveFetcher.ProbelmResolveInput input) {
        this.owner = owner;
        this.input = input;
    }
    @Override
    public void call(rx.Subscriber<? super ItemListResponse> subscriber) {
        // Skips the request entirely and emits NoNetworkException when no network is active or
        // connecting.
        if (this.owner.isNetworkAvailable()) {
            try {
                // Runs synchronously on the subscribing thread, so resubscribing repeats the
                // request.
                ItemListResponse response = this.owner.resolveFetcher.fetchResolve(input);
                AppLog.logVerbose(" base object:" +response.getBaseObject());
                // "0000" marks success
                if (!response.getCode().equals("0000")) {
                    // A non-success code yields no item; the base object is handed to the
                    // exception for the caller.
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject()));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Whatever failed inside the try, the subscriber sees only
                // NetworkFailureException; the stack trace is printed first.
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
