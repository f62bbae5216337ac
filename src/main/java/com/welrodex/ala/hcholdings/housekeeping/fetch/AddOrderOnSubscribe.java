/*
 * Submits one order detail over the network when an Observable built by
 * OrderSourceBasicImpl.addOrder is subscribed, and turns the outcome into a single Rx signal. The
 * source decides whether the network is usable and supplies the submitter, and the response code
 * chooses between emitting the response and failing.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds the source and order captured when the Observable was built. Observable.create runs call
 * on every subscription, so subscribing twice submits the order twice.
 */
class AddOrderOnSubscribe implements Observable.OnSubscribe<OrderIdResponse> {

    final OrderSource.OrderSourceBasicImpl source;
    final OrderContracts.OrderDetail order;

    AddOrderOnSubscribe(OrderSource.OrderSourceBasicImpl source, OrderContracts.OrderDetail order) {
        this.source = source;
        this.order = order;
    }
    @Override
    public void call(Subscriber<? super OrderIdResponse> subscriber) {
        if (source.isNetworkAvailable()) {
            try {
                OrderIdResponse response = source.fetcher.addOrder(order);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                // Only the exact string "0000" counts as success; a code of "0001", for example,
                // ends the stream with UnexpectedCodeException holding the base object and no
                // value is emitted.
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
