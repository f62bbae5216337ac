/*
 * Performs one wallet lookup per subscription and turns its outcome into Rx events. Success emits
 * the response and then completes. Being offline, a thrown exception or a non-success code each
 * end the stream with its own exception type. It reads both the service and the network check from
 * the AccountSourceImpl it was built with.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WalletInfoResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Subscriber;

class AccountSubscriber
        implements rx.Observable.OnSubscribe<WalletInfoResponse> {

    final AccountSource.AccountSourceImpl source;
    final String key;

    AccountSubscriber(AccountSource.AccountSourceImpl source, String key) {
        this.source = source;
        this.key = key;
    }

    @Override
    public void call(Subscriber<? super WalletInfoResponse> subscriber) {
        // Checked before any request, so an offline device gets NoNetworkException without the
        // service being called.
        if (source.isNetworkAvailable()) {
            try {
                WalletInfoResponse ret = source.service.fetch(key);
                AppLog.logVerbose(" base object:" + ret.getBaseObject());

                // Only the exact code "0000" counts as success; a reply coded "0001", for example,
                // becomes UnexpectedCodeException carrying the base object plus a fixed string.
                if (!ret.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject(), "home_AccountSource"));
                } else {
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            } catch (final Exception e) {
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());

            }
        } else {
            subscriber.onError(new NoNetworkException());

        }
    }
}
