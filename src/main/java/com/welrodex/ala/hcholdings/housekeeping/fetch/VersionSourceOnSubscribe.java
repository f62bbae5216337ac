/*
 * Fetches version information for a given source string through KeywordSourceImpl's keywordFetcher
 * when subscribed, and reports one VersionResponse or one error. The network check gates the
 * fetch, and the response code then decides between emission and failure.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.VersionResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class VersionSourceOnSubscribe implements Observable.OnSubscribe<VersionResponse> {

    final KeywordSource.KeywordSourceImpl source;
    final String versionSource;

    VersionSourceOnSubscribe(KeywordSource.KeywordSourceImpl source, String versionSource) {
        this.source = source;
        this.versionSource = versionSource;
    }
    @Override
    public void call(Subscriber<? super VersionResponse> subscriber) {
        // If the network check fails, the subscriber gets NoNetworkException and nothing is
        // fetched.
        if (source.isNetworkAvailable()) {
            try {
                VersionResponse response = source.keywordFetcher.fetchVersion(versionSource);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                // A code other than "0000" raises UnexpectedCodeException with the base object and
                // the label "Version_Source"; for example "0002" ends the stream with no value.
                if (!response.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject(), "Version_Source"));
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
