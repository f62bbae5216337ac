/*
 * Makes one PaymentFetcher call per subscription and reports it. An ObjectRet with code "0000" is
 * emitted and followed by completion, any other code becomes UnexpectedCodeException, and
 * exceptions become NetworkFailureException. When the network check fails, NoNetworkException is
 * raised without calling the fetcher.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ObjectRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class SimpleFetchSubscriber implements rx.Observable.OnSubscribe<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ObjectRet> {
    final SimpleFetchRequest.SimpleFetchRequestImpl source;
    SimpleFetchSubscriber(SimpleFetchRequest.SimpleFetchRequestImpl source) {
        this.source= source;
    }

    @Override
    public void call(rx.Subscriber<? super com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ObjectRet> subscriber) {
        if(source.isNetworkAvailable()){
            try {
                // Runs synchronously on the subscribing thread; a null params makes this throw
                // into the catch.
                ObjectRet ret= source.params.fetch();
                AppLog.logVerbose(" base object:" + ret.getBaseObject());
                if(!ret.getCode().equals("0000")){
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject()));
                }else{
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The original exception is printed but not forwarded.
                subscriber.onError(new NetworkFailureException());
            }
        }else{
            subscriber.onError(new NoNetworkException());
        }
    }
}
