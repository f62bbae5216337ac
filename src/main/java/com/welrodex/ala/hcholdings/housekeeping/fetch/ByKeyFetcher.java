/*
 * Exposes key-based lookup as an Rx stream of LoginResult. ByKeyFetcherImpl holds a ReviewFetcher
 * and a Context, and each fetch returns an Observable whose ByKeySubscriber runs the lookup on
 * subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.LoginResult;

public interface ByKeyFetcher {
    rx.Observable<LoginResult> fetch(String key);


    class ByKeyFetcherImpl extends BaseSource implements ByKeyFetcher {
        /**
         * Read directly by ByKeySubscriber through its owner reference.
         */
        com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ReviewFetcher keyFetcher ;

        public ByKeyFetcherImpl(Context context,com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ReviewFetcher keyFetch) {
            super(context);
            this.keyFetcher = keyFetch;
        }

        @Override
        public rx.Observable<LoginResult> fetch(String key) {
            return rx.Observable.create(new ByKeySubscriber(this,key));
        }
    }
}
