/*
 * Requests a product by integer index through the ProductFetcher of an IndexedSourceImpl when
 * subscribed. It then emits the OrderResultResponse and completes, or fails with
 * NoNetworkException, UnexpectedCodeException or NetworkFailureException.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderResultResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class IndexedOnSubscribe implements Observable.OnSubscribe<OrderResultResponse> {

    final IndexedSource.IndexedSourceImpl source;
    /**
     * The sub argument of IndexedSource.fetch. No range check is made here, so any int is passed
     * to fetchProduct as is.
     */
    final int index;

    IndexedOnSubscribe(IndexedSource.IndexedSourceImpl source, int index) {
        this.source = source;
        this.index = index;
    }


    @Override
    public void call(Subscriber<? super OrderResultResponse> subscriber) {

        if (source.isNetworkAvailable()) {
            try {
                OrderResultResponse response = source.indexedFetcher.fetchProduct(index);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                // The string code must equal "0000" exactly. For example, "0001" goes to onError
                // with the base object, and neither onNext nor onCompleted is called.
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
