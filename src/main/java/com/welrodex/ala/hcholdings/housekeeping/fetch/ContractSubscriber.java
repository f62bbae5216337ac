/*
 * Runs one NameUpdateRequest through the owner's NameUpdater on each subscription to the
 * Observable from ContractFetcherImpl.fetch. It first checks the owner's connectivity, then turns
 * the StringListResponse into either an item plus completion or an error.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StringListResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.NameUpdater;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class ContractSubscriber implements rx.Observable.OnSubscribe<StringListResponse> {
    final com.welrodex.ala.hcholdings.housekeeping.fetch.ContractFetcher.ContractFetcherImpl owner;
    final NameUpdater.NameUpdateRequest request;

    ContractSubscriber(com.welrodex.ala.hcholdings.housekeeping.fetch.ContractFetcher.ContractFetcherImpl owner, NameUpdater.NameUpdateRequest request) {
        this.owner = owner;
        this.request = request;
    }
    @Override
    public void call(rx.Subscriber<? super StringListResponse> subscriber) {
        // No active or connecting network means update is never called and NoNetworkException is
        // emitted.
        if (this.owner.isNetworkAvailable()) {
            try {
                // Blocking call on the subscribing thread; each new subscription sends a fresh
                // update.
                StringListResponse response = this.owner.contractFetcher.update(request);
                AppLog.logVerbose(" base object:" +response.getBaseObject());
                // "0000" marks success
                if (!response.getCode().equals("0000")) {
                    // Any code other than "0000" ends the stream here without an item, carrying
                    // the base object in the exception.
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject()));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Exceptions from the update, logging or code comparison all surface as
                // NetworkFailureException, and the original cause is only printed.
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
