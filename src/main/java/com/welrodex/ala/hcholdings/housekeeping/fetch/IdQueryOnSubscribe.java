/*
 * Looks up a result by a string id for each subscriber and maps the reply onto Rx signals. The
 * call method checks the owner's network state, asks the owner's StringParamFetcher for the id,
 * and emits the result and completes when the code marks success. In every other case it ends with
 * one error.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class IdQueryOnSubscribe implements Observable.OnSubscribe<BaseResult> {
    final IdQuerySource.IdQuerySourceImpl owner;
    /**
     * The id is stored as given, and a null id is passed through unchanged to the fetcher.
     */
    final String id;

    IdQueryOnSubscribe(IdQuerySource.IdQuerySourceImpl owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void call(Subscriber<? super BaseResult> subscriber) {
        // A missing network short-circuits into NoNetworkException without calling the fetcher.
        if (owner.isNetworkAvailable()) {
            try {
                // Uses the owner's serviceId field; a null reply fails at the log line and lands
                // in the catch below.
                BaseResult ret = owner.serviceId.fetch(id);
                AppLog.logVerbose(" base object:" + ret.getBaseObject());
                // "0000" is the server's success code
                if (!ret.getCode().equals("0000")) {
                    // A failed code is reported with the reply's base object so callers can read
                    // the server's payload.
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject()));
                } else {
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                // All exceptions map to NetworkFailureException, so the original cause is visible
                // only in the printed trace.
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
