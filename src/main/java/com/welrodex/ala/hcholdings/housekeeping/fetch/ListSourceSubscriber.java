/*
 * Performs one list fetch per subscription using the stored input and the parent's ListFetcher,
 * then ends the subscription with either the result plus completion or a single error.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailWithDataRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class ListSourceSubscriber implements Observable.OnSubscribe<DetailWithDataRet> {
    final ListSource.ListSourceImpl parent;
    final ListFetcher.ListInput input;

    ListSourceSubscriber(ListSource.ListSourceImpl parent, ListFetcher.ListInput inputs) {
        this.parent = parent;
        this.input = inputs;
    }

    @Override
    public void call(Subscriber<? super DetailWithDataRet> sub) {
        // Without network the fetcher is never called and NoNetworkException is the only signal.
        if (parent.isNetworkAvailable()) {
            try {
                DetailWithDataRet today = parent.contract.fetchList(input);
                AppLog.logVerbose(" base object:" + today.getBaseObject());
                // Success requires the code to be exactly "0000": "0000" emits then completes,
                // while a code such as "0001" errors carrying the base object.
                if (!today.getCode().equals("0000")) {
                    sub.onError(new UnexpectedCodeException(today.getBaseObject()));
                } else {
                    sub.onNext(today);
                    sub.onCompleted();
                }

            } catch (Exception e) {
                // Exceptions from the fetch, the log line or the code test all become
                // NetworkFailureException after printing.
                e.printStackTrace();
                sub.onError(new NetworkFailureException());
            }
        } else {
            sub.onError(new NoNetworkException());
        }
    }
}
