/*
 * Serves a key-based fetch as an Observable; fetch wraps this service and the key in a
 * KeyedFetchOnSubscribe, which puts off the ProfileFetcher call until each subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ProfileFetcher;

import rx.Observable;

public interface KeyedFetchService {
    Observable<BaseResult> fetch(final String key);

    public class KeyedFetchServiceImpl extends BaseSource implements KeyedFetchService {
        ProfileFetcher fetcher;

        /**
         * This constructor leaves fetcher null, and subscribing before it is set fails with
         * NetworkFailureException.
         */
        KeyedFetchServiceImpl(final Context context) {
            super(context);
        }

        public KeyedFetchServiceImpl(final Context context, final ProfileFetcher fetcher) {
            super(context);
            this.fetcher = fetcher;
        }

        @Override
        public Observable<BaseResult> fetch(final String key) {
            return Observable.create(new KeyedFetchOnSubscribe(this, key));
        }
    }
}
