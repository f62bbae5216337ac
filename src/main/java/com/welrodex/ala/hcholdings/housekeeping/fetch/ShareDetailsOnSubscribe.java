/*
 * Fetches share details for one ShareDetailsInput through a ShareDetailsSourceImpl's fetcher
 * whenever its Observable is subscribed. It checks the network through the source first, runs the
 * fetch on the subscribing thread and logs the base object. It then emits the DetailResponse and
 * completes only if the response code is "0000".
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ShareDetailsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class ShareDetailsOnSubscribe implements Observable.OnSubscribe<DetailResponse> {

    final ShareDetailsSource.ShareDetailsSourceImpl source;
    final ShareDetailsFetcher.ShareDetailsInput input;

    /**
     * Both references are stored as given, so changes made to the input before a subscription
     * affect the request that is sent.
     */
    ShareDetailsOnSubscribe(ShareDetailsSource.ShareDetailsSourceImpl source,
                            ShareDetailsFetcher.ShareDetailsInput input) {
        this.source = source;
        this.input = input;
    }


    @Override
    public void call(Subscriber<? super DetailResponse> subscriber) {
        if (source.isNetworkAvailable()) {
            try {
                DetailResponse response = source.shareDetailsFetcher.fetchShareDetails(input);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                if (!response.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject()));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                // Any exception in the try block, including one caused by a null response, is
                // printed and turned into NetworkFailureException.
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
