/*
 * Sends an OrderItem2 to the fetcher of an OrderSourceSimpleImpl to create an order, one attempt
 * per subscription. On a "0000" reply the subscriber receives the order id response and
 * completion. Otherwise it gets one error, chosen by whether the device was offline, the server
 * returned another code, or an exception was thrown.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Subscriber;

class OrderAddSubscriberTwo
        implements rx.Observable.OnSubscribe<OrderIdResponse> {

    final OrderContracts.OrderItem2 request;
    /**
     * Provides isNetworkAvailable and the fetcher that performs the blocking add.
     */
    final OrderSource.OrderSourceSimpleImpl client;

    OrderAddSubscriberTwo(OrderSource.OrderSourceSimpleImpl client, OrderContracts.OrderItem2 request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super OrderIdResponse> subscriber) {
        // The offline branch produces NoNetworkException and never builds a request.
        if (client.isNetworkAvailable()) {
            try {
                OrderIdResponse ret = client.fetcher.addOrder(request);
                AppLog.logVerbose(" base object:" + ret.getBaseObject());

                // Non-success replies are still parsed far enough to carry their base object
                // inside UnexpectedCodeException.
                if (!ret.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject()));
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
