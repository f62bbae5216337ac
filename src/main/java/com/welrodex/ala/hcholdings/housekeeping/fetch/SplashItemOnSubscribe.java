/*
 * Loads a TaskResponse through a SplashItemSourceImpl's CityFetcher when subscribed, taking no
 * input of its own. It emits the response only when the network is available and the response code
 * is "0000".
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.TaskResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class SplashItemOnSubscribe implements Observable.OnSubscribe<TaskResponse> {

    final SplashItemSource.SplashItemSourceImpl source;

    SplashItemOnSubscribe(SplashItemSource.SplashItemSourceImpl source) {
        this.source = source;
    }


    @Override
    public void call(Subscriber<? super TaskResponse> subscriber) {
        if (source.isNetworkAvailable()) {
            try {
                TaskResponse response = source.splashFetcher.fetch();
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                // The UnexpectedCodeException receives the base object plus a fixed label string.
                // Any code not exactly "0000", such as " 0000" with a leading space, takes this
                // path.
                if (!response.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject(), "Splash_ItemSource"));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            // Raised without touching the fetcher, so no request is sent while offline.
            subscriber.onError(new NoNetworkException());
        }
    }
}
