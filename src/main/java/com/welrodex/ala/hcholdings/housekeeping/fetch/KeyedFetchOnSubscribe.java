/*
 * Fetches a BaseResult for one string key on each subscription, running synchronously on the
 * subscribing thread through the service's ProfileFetcher. It fails fast with NoNetworkException
 * when offline and emits the result then completes on code "0000"; otherwise it signals an error.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class KeyedFetchOnSubscribe implements Observable.OnSubscribe<BaseResult> {
    final KeyedFetchService.KeyedFetchServiceImpl service;
    final String key;

    KeyedFetchOnSubscribe(final KeyedFetchService.KeyedFetchServiceImpl service, final String key) {
        this.service = service;
        this.key = key;
    }

    @Override
    public void call(Subscriber<? super BaseResult> subscriber) {
        if (service.isNetworkAvailable()) {
            try {
                BaseResult res = service.fetcher.fetch(key);

                AppLog.logVerbose(" base object:" + res.getBaseObject());

                // Any other code becomes an UnexpectedCodeException built from the base object
                // alone, with no source tag.
                if (!res.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(res.getBaseObject()));
                } else {
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Exceptions from the fetcher, and a null result or code, are all reported as
                // NetworkFailureException.
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
