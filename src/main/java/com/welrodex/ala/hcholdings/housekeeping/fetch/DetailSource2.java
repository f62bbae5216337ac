/*
 * Exposes a keyed detail lookup as a lazy Observable; DetailSourceImpl passes itself and the key
 * to DetailSourceSubscriber, which does the actual work on each subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.UserFetcher;

import rx.Observable;

public interface DetailSource2 {
    Observable<BaseResult> fetchDetail(String key);


    class DetailSourceImpl extends BaseSource implements DetailSource2 {

        UserFetcher fetcher;

        /**
         * Leaves fetcher null, so an online subscription dereferences it inside the try and is
         * reported as NetworkFailureException.
         */
        DetailSourceImpl(Context context) {
            super(context);
        }

        public DetailSourceImpl(Context context, UserFetcher fetchers) {
            super(context);
            this.fetcher = fetchers;
        }

        @Override
        public Observable<BaseResult> fetchDetail(String key) {
            return Observable.create(new DetailSourceSubscriber(this, key));
        }
    }
}
