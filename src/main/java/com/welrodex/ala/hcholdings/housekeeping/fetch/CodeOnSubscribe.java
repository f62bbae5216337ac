/*
 * Sends the given code through a CodeSourceImpl's CommentFetcher.fetchToken when subscribed and
 * emits the BusinessKResponse. It emits an error instead if the network is down, the call fails or
 * the response code is not "0000".
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BusinessKResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class CodeOnSubscribe implements Observable.OnSubscribe<BusinessKResponse> {

    final CodeSource.CodeSourceImpl source;
    /**
     * The code passed to CodeSource.fetch, forwarded unchanged to fetchToken on every
     * subscription.
     */
    final String code;

    CodeOnSubscribe(CodeSource.CodeSourceImpl source, String code) {
        this.source = source;
        this.code = code;
    }


    @Override
    public void call(Subscriber<? super BusinessKResponse> subscriber) {
        if (source.isNetworkAvailable()) {
            try {
                BusinessKResponse response = source.codeFetcher.fetchToken(code);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                // A code other than "0000" yields an UnexpectedCodeException built from the base
                // object alone. A null response or code throws and is caught below.
                if (!response.getCode().equals("0000")) {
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
