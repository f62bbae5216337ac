/*
 * Wraps a no-argument ListResultFetcher in an Observable API; fetch creates a
 * NoArgFetchOnSubscribe around this service, so the request runs once per subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ListResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ListResultFetcher;

import rx.Observable;

public interface NoArgFetchService {
    Observable<ListResult> fetch();

    class NoArgFetchServiceImpl extends BaseSource implements NoArgFetchService{
        ListResultFetcher fetcher;

        /**
         * Leaves fetcher null, so the field must be assigned before subscribing, or the fetch ends
         * in NetworkFailureException.
         */
        NoArgFetchServiceImpl(final Context context) {
            super(context);
        }

        public NoArgFetchServiceImpl(final Context context, final ListResultFetcher fetcher) {
            super(context);
            this.fetcher = fetcher;
        }

        @Override
        public Observable<ListResult> fetch() {
            return Observable.create(new NoArgFetchOnSubscribe(this));
        }
    }
}
