/*
 * Fetches a ListResult with no arguments whenever its Observable is subscribed, blocking the
 * subscribing thread for the call. When offline it signals NoNetworkException without calling the
 * fetcher. When online it logs the base object, and it emits the result with completion only when
 * the code is "0000".
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ListResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class NoArgFetchOnSubscribe implements Observable.OnSubscribe<ListResult> {
    final NoArgFetchService.NoArgFetchServiceImpl service;

    NoArgFetchOnSubscribe(final NoArgFetchService.NoArgFetchServiceImpl service) {
        this.service = service;
    }

    @Override
    public void call(Subscriber<? super ListResult> subscriber) {
        if (service.isNetworkAvailable()) {
            try {
                ListResult res = service.fetcher.fetch();

                AppLog.logVerbose(" base object:" + res.getBaseObject());

                if (!res.getCode().equals("0000")) {
                    // Other codes produce an UnexpectedCodeException from the base object alone.
                    subscriber.onError(new UnexpectedCodeException(res.getBaseObject()));
                } else {
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception in the try, such as one caused by a null result, becomes
                // NetworkFailureException.
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
