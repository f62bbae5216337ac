/*
 * Submits one BackResetRequest through the owner's BackResetContracts each time the Observable
 * from SessionFetcherImpl.fetch is subscribed. The owner's connectivity check comes first. A
 * BaseResult coded "0000" is then emitted and the stream completed, and anything else ends in one
 * of three exceptions.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BackResetContracts;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class SessionFetchSubscriber implements rx.Observable.OnSubscribe<BaseResult> {
    final com.welrodex.ala.hcholdings.housekeeping.fetch.SessionFetcher.SessionFetcherImpl owner;
    final BackResetContracts.BackResetRequest request;

    SessionFetchSubscriber(com.welrodex.ala.hcholdings.housekeeping.fetch.SessionFetcher.SessionFetcherImpl owner, BackResetContracts.BackResetRequest request) {
        this.owner = owner;
        this.request = request;
    }
    @Override
    public void call(rx.Subscriber<? super BaseResult> subscriber) {
        // Without an active or connecting network, submit is skipped and NoNetworkException is
        // sent.
        if (this.owner.isNetworkAvailable()) {
            try {
                // Blocking call on the subscribing thread; every subscription performs its own
                // submit.
                BaseResult response = this.owner.sessionFetcher.submit(request);
                AppLog.logVerbose(" base object:" +response.getBaseObject());
                // "0000" marks success
                if (!response.getCode().equals("0000")) {
                    // Non-success codes end the stream without an item; the base object goes into
                    // the exception.
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject()));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Every exception inside the try, including one from logging or reading the code,
                // becomes NetworkFailureException after printing.
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
