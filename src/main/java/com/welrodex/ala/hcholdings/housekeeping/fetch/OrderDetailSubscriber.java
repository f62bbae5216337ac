/*
 * Runs one typed fetch per subscription. It checks the network via its OrderDetailRequestImpl,
 * then asks the TypedFetcher for a result using the request's type and class values, and emits
 * that BaseResult and completes when its code is "0000". Other codes yield UnexpectedCodeException
 * labelled "Order_DetailSourceImp". Thrown exceptions yield NetworkFailureException, and no
 * network yields NoNetworkException.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.TypedFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

/**
 * Raw OnSubscribe so one class can emit whichever BaseResult subtype the Params names. No
 * compile-time check ties the emitted object to T.
 */
class OrderDetailSubscriber implements rx.Observable.OnSubscribe{
    final OrderDetailRequest.OrderDetailRequestImpl source;
    /**
     * Raw request; only its getType() and getClazz() values reach the fetcher, not the request
     * itself.
     */
    final TypedFetcher.TypedRequest callback;
    OrderDetailSubscriber(OrderDetailRequest.OrderDetailRequestImpl source,TypedFetcher.TypedRequest callback) {
        this.source= source;
        this.callback = callback;
    }

    // the raw OnSubscribe receives an Object; forward it to the typed overload
    @Override
    public void call(Object o) {
        // The cast is outside any try, so a non-Subscriber argument would throw ClassCastException
        // straight to the caller.
        call((rx.Subscriber) o);
    }

    public void call(rx.Subscriber subscriber) {
        if(source.isNetworkAvailable()){
            try {
                BaseResult ret= source.params.fetch(callback.getType(), callback.getClazz());
                AppLog.logVerbose(" base object:" + ret.getBaseObject());
                if (!ret.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject(), "Order_DetailSourceImp"));
                } else {
                    // Emitted as a plain BaseResult; nothing here checks it against the caller's
                    // T.
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        }else{
            subscriber.onError(new NoNetworkException());
        }
    }
}
