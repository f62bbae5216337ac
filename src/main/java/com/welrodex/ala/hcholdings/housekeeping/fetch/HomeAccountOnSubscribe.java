/*
 * Loads account data for an account id through HomeAccountSourceImpl's MessageFetcher when
 * subscribed, and emits the response or one error. Each subscription repeats the network check,
 * the fetch and the code test in that order.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AccountDataResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class HomeAccountOnSubscribe implements Observable.OnSubscribe<AccountDataResponse> {

    final HomeAccountSource.HomeAccountSourceImpl source;
    final String accountId;

    HomeAccountOnSubscribe(HomeAccountSource.HomeAccountSourceImpl source, String accountId) {
        this.source = source;
        this.accountId = accountId;
    }
    @Override
    public void call(Subscriber<? super AccountDataResponse> subscriber) {

        if (source.isNetworkAvailable()) {
            try {
                AccountDataResponse response = source.accountFetcher.fetchAccount(accountId);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                // Only "0000" passes; any other code raises UnexpectedCodeException with the base
                // object and the label "home_AccountSource", the label that differs from the
                // background variant.
                if (!response.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject(), "home_AccountSource"));
                } else {
                    // A successful fetch emits exactly one response, followed by completion.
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
