/*
 * Calls register on the owner's UserRequest with one SettingsRequest for each subscription to the
 * Observable from UserFetcherImpl.fetch. It checks connectivity first. The RegisterResponse is
 * then emitted and completed when coded "0000", and otherwise the subscriber gets an error.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.RegisterResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.UserRequest;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class UserFetchSubscriber implements rx.Observable.OnSubscribe<RegisterResponse> {
    final com.welrodex.ala.hcholdings.housekeeping.fetch.UserFetcher.UserFetcherImpl owner;
    final UserRequest.SettingsRequest request;

    UserFetchSubscriber(com.welrodex.ala.hcholdings.housekeeping.fetch.UserFetcher.UserFetcherImpl owner, UserRequest.SettingsRequest request) {
        this.owner = owner;
        this.request = request;
    }
    @Override
    public void call(rx.Subscriber<? super RegisterResponse> subscriber) {
        // No active or connecting network means register is never called and NoNetworkException is
        // emitted.
        if (this.owner.isNetworkAvailable()) {
            try {
                // Runs synchronously on the subscribing thread, and is repeated on each new
                // subscription.
                RegisterResponse response = this.owner.userFetcher.register(request);
                AppLog.logVerbose(" base object:" +response.getBaseObject());;
                // "0000" marks success
                if (!response.getCode().equals("0000")) {
                    // Any other code ends the stream without an item, passing the base object into
                    // the exception.
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject()));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Exceptions from register, logging or the code check all reach the subscriber as
                // NetworkFailureException; the cause is only printed.
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
