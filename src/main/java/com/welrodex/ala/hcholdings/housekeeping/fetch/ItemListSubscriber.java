/*
 * Turns one BalanceFetcher call into Rx signals. On subscription it checks the network through its
 * ItemListRequestImpl, calls params.fetch with the stored BalanceRequest and logs the base object.
 * With code "0000" it emits the PaymentRecListResponse and completes; any other code signals
 * UnexpectedCodeException. No network gives NoNetworkException, and anything thrown gives
 * NetworkFailureException.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRecListResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BalanceFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class ItemListSubscriber implements rx.Observable.OnSubscribe<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRecListResponse>{
        final ItemListRequest.ItemListRequestImpl source;
        final BalanceFetcher.BalanceRequest callback;

        ItemListSubscriber(ItemListRequest.ItemListRequestImpl source, BalanceFetcher.BalanceRequest callback) {
            this.source= source;
            this.callback = callback;
        }

        @Override
        public void call(rx.Subscriber<? super com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRecListResponse> subscriber) {
            // When this is false no request is attempted, and the subscriber sees only the error.
            if(source.isNetworkAvailable()){
                try {
                    PaymentRecListResponse ret= source.params.fetch(callback);
                    AppLog.logVerbose(" base object:" + ret.getBaseObject());
                    // The comparison is on strings, so a code of "0" or " 0000" fails; a null code
                    // throws and is reported as a network failure.
                    if(!ret.getCode().equals("0000")){
                        subscriber.onError(new UnexpectedCodeException(ret.getBaseObject()));
                    }else{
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
