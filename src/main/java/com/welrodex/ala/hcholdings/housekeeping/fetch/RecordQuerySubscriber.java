/*
 * Executes the order-id query for its stored request once per subscription and ends with either
 * the StringListRet followed by completion, when the code is "0000", or a single error naming the
 * cause: no network, a thrown exception, or an unexpected code.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StringListRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderIdFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class RecordQuerySubscriber implements Observable.OnSubscribe<StringListRet> {
    final RecordQuery.RecordQueryImpl parent;
    final OrderIdFetcher.OrderIdRequest input;

    RecordQuerySubscriber(RecordQuery.RecordQueryImpl record, OrderIdFetcher.OrderIdRequest input) {
        this.parent = record;
        this.input = input;
    }

    @Override
    public void call(Subscriber<? super StringListRet> sub) {
        // Checked at subscription time; offline, only NoNetworkException is sent.
        if (parent.isNetworkAvailable()) {
            try {
                StringListRet today = parent.fetcher.fetch(input);
                AppLog.logVerbose(" base object:" + today.getBaseObject());
                // For example code "0000" leads to onNext then onCompleted, while any other code
                // raises UnexpectedCodeException with the base object.
                if (!today.getCode().equals("0000")) {
                    sub.onError(new UnexpectedCodeException(today.getBaseObject()));
                } else {
                    sub.onNext(today);
                    sub.onCompleted();
                }

            } catch (Exception e) {
                // Null replies or null codes also land here and become NetworkFailureException.
                e.printStackTrace();
                sub.onError(new NetworkFailureException());
            }
        } else {
            sub.onError(new NoNetworkException());
        }
    }
}
