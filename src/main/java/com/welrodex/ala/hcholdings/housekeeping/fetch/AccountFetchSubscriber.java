/*
 * Runs one account reset request each time an Observable from AccountFetcherImpl.fetch is
 * subscribed, turning a blocking service call into Rx events. It checks the owner's connectivity,
 * calls the owner's ResetContracts service, then either emits the response and completes or
 * signals one of three error types.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ResetContracts;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class AccountFetchSubscriber implements rx.Observable.OnSubscribe<BaseResult> {
    final com.welrodex.ala.hcholdings.housekeeping.fetch.AccountFetcher.AccountFetcherImpl owner;
    final ResetContracts.ResetRequest request;

    AccountFetchSubscriber(com.welrodex.ala.hcholdings.housekeeping.fetch.AccountFetcher.AccountFetcherImpl owner, ResetContracts.ResetRequest request) {
        this.owner = owner;
        this.request = request;
    }
    @Override
    public void call(rx.Subscriber<? super BaseResult> subscriber) {
        // Checked on every subscription, because Observable.create runs call anew each time, so a
        // resubscribe repeats both the check and the request.
        if (this.owner.isNetworkAvailable()) {
            try {
                // Blocks the subscribing thread; any exception here, from the log line or from
                // reading the code is reported as NetworkFailureException.
                BaseResult response = this.owner.accountFetcher.submit(request);
                AppLog.logVerbose(" base object:" +response.getBaseObject());
                // "0000" marks success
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
            // With no active or connecting network the service is never called.
            subscriber.onError(new NoNetworkException());
        }
    }
}
