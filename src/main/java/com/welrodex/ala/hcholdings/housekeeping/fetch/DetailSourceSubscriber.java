/*
 * Runs one detail fetch per subscription and ends it with a single terminal signal: success emits
 * the result then completes, while no network, a thrown exception or a non-"0000" code each
 * produce a different error type.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class DetailSourceSubscriber implements Observable.OnSubscribe<BaseResult> {
    final DetailSource2.DetailSourceImpl parent;
    final String key;

    DetailSourceSubscriber(DetailSource2.DetailSourceImpl parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    @Override
    public void call(Subscriber<? super BaseResult> sub) {
        // When offline, NoNetworkException is sent without the fetcher being called.
        if (parent.isNetworkAvailable()) {
            try {
                BaseResult today = parent.fetcher.fetch(key);
                AppLog.logVerbose(" base object:" + today.getBaseObject());
                // A result with code "0000" is emitted; any other code errors with its base
                // object. A null result or null code throws into the catch below instead.
                if (!today.getCode().equals("0000")) {
                    sub.onError(new UnexpectedCodeException(today.getBaseObject()));
                } else {
                    sub.onNext(today);
                    sub.onCompleted();
                }

            } catch (Exception e) {
                e.printStackTrace();
                sub.onError(new NetworkFailureException());
            }
        } else {
            sub.onError(new NoNetworkException());
        }
    }
}
