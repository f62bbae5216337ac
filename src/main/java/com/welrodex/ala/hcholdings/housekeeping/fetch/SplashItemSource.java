/*
 * Provides a parameterless fetch of TaskResponse as an Observable. SplashItemSourceImpl stores a
 * CityFetcher and BaseSource's context, and SplashItemOnSubscribe reads both when subscribed.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.TaskResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CityFetcher;

import rx.Observable;

public interface SplashItemSource {

    Observable<TaskResponse> fetch();

    class SplashItemSourceImpl extends BaseSource implements SplashItemSource {

        CityFetcher splashFetcher;

        SplashItemSourceImpl(Context context) {
            super(context);
        }

        public SplashItemSourceImpl(Context context, CityFetcher splashFetcher) {
            super(context);
            this.splashFetcher = splashFetcher;
        }

        @Override
        public Observable<TaskResponse> fetch() {
            // Each call builds a fresh SplashItemOnSubscribe, and each subscription to the result
            // makes a new request.
            return Observable.create(new SplashItemOnSubscribe(this));
        }
    }


}
