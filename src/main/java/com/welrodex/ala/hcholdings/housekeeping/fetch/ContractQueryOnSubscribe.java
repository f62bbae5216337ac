/*
 * Fetches the result of a contact request when subscribed, and reports it as one value or one
 * error. Its source is a RepoSourceImpl, and the network check and the repoFetcher field are read
 * from it on each subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ContactFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class ContractQueryOnSubscribe implements Observable.OnSubscribe<BaseResult> {

    final RepoSource.RepoSourceImpl source;
    final ContactFetcher.ContactRequest query;

    ContractQueryOnSubscribe(RepoSource.RepoSourceImpl source, ContactFetcher.ContactRequest query) {
        this.source = source;
        this.query = query;
    }
    @Override
    public void call(Subscriber<? super BaseResult> subscriber) {
        if (source.isNetworkAvailable()) {
            try {
                // Runs synchronously on the thread that subscribes, unless the caller moves the
                // subscription with subscribeOn.
                BaseResult response = source.repoFetcher.fetch(query);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                // Any code except "0000" ends the stream with UnexpectedCodeException built from
                // the base object.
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
        }
        else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
