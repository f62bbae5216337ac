/*
 * Runs a text search through a TextQuerySourceImpl's SearchFetcher when its Observable is
 * subscribed and emits the BusinessAddressResponse. It emits an error instead when there is no
 * network, an exception is thrown or the code is not "0000".
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BusinessAddressResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class TextQueryOnSubscribe2 implements Observable.OnSubscribe<BusinessAddressResponse> {

    final TextQuerySource2.TextQuerySourceImpl source;
    /**
     * Search text from TextQuerySource2.fetch, sent as given. No trimming or empty check happens
     * here, so an empty string is still sent.
     */
    final String text;

    TextQueryOnSubscribe2(TextQuerySource2.TextQuerySourceImpl source, String text) {
        this.source = source;
        this.text = text;
    }


    @Override
    public void call(Subscriber<? super BusinessAddressResponse> subscriber) {
        if (source.isNetworkAvailable()) {
            try {
                BusinessAddressResponse response = source.textFetcher.fetchSearch(text);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                if (!response.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject()));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                // The stack trace is printed first, because subscribers receive only a new
                // NetworkFailureException without the original cause.
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
