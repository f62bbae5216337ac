/*
 * Runs one business query for a user address when the Observable from
 * BusinessQuerySourceImpl.query is subscribed, and delivers either the result or one error. It
 * reads the source's network check and fetcher, calls the fetcher synchronously on the subscribing
 * thread, and checks the response code before emitting.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserAddressObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class BusinessQueryOnSubscribe implements Observable.OnSubscribe<BaseResult> {

    final BusinessQuerySource.BusinessQuerySourceImpl source;
    final UserAddressObject query;

    BusinessQueryOnSubscribe(BusinessQuerySource.BusinessQuerySourceImpl source, UserAddressObject query) {
        this.source = source;
        this.query = query;
    }
    @Override
    public void call(Subscriber<? super BaseResult> subscriber) {
        // When the network check fails the fetcher is never called and the subscriber gets
        // NoNetworkException at once.
        if (source.isNetworkAvailable()) {
            try {
                BaseResult response = source.fetcher.query(query);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                // A code other than "0000" produces UnexpectedCodeException built from the base
                // object, and onNext is then not called.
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
        }
        else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
