/*
 * Loads account data for an account id through HomeAccountBgSourceImpl's MessageFetcher when
 * subscribed. It repeats HomeAccountOnSubscribe step for step, and the only difference is the
 * label passed along with an unexpected code.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AccountDataResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class HomeAccountBgOnSubscribe implements Observable.OnSubscribe<AccountDataResponse> {

    final HomeAccountSource.HomeAccountBgSourceImpl source;
    final String accountId;

    HomeAccountBgOnSubscribe(HomeAccountSource.HomeAccountBgSourceImpl source, String accountId) {
        this.source = source;
        this.accountId = accountId;
    }
    @Override
    public void call(Subscriber<? super AccountDataResponse> subscriber) {

        // If the network check fails, fetchAccount is skipped and NoNetworkException is the only
        // signal.
        if (source.isNetworkAvailable()) {
            try {
                AccountDataResponse response = source.accountFetcher.fetchAccount(accountId);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                // A non-"0000" code ends the stream with UnexpectedCodeException carrying the base
                // object plus the label "home_AccountSource_bg", which keeps these failures apart
                // from those of HomeAccountOnSubscribe.
                if (!response.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject(), "home_AccountSource_bg"));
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
