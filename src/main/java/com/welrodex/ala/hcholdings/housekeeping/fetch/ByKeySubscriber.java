/*
 * Performs one key lookup through the owner's ReviewFetcher each time the Observable from
 * ByKeyFetcherImpl.fetch is subscribed. It checks connectivity first, then emits the LoginResult
 * and completes only when the code is "0000". Otherwise it signals an error.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.LoginResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class ByKeySubscriber implements rx.Observable.OnSubscribe<LoginResult> {
    final com.welrodex.ala.hcholdings.housekeeping.fetch.ByKeyFetcher.ByKeyFetcherImpl owner;
    final String key;

    ByKeySubscriber(com.welrodex.ala.hcholdings.housekeeping.fetch.ByKeyFetcher.ByKeyFetcherImpl owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void call(rx.Subscriber<? super LoginResult> subscriber) {
        // Without a connected or connecting network, NoNetworkException is sent and fetch is never
        // called.
        if (this.owner.isNetworkAvailable()) {
            try {
                // Runs synchronously on the subscribing thread. A thrown exception, including one
                // from logging or reading the code, becomes NetworkFailureException.
                LoginResult response = this.owner.keyFetcher.fetch(key);
                AppLog.logVerbose(" base object:" +response.getBaseObject());
                // "0000" marks success
                if (!response.getCode().equals("0000")) {
                    // The reply's base object travels inside the error so callers can see what the
                    // server returned with the non-success code.
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject()));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }

            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
