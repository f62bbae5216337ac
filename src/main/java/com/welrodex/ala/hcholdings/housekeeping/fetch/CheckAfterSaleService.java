/*
 * Exposes an after-sale check as an Observable; each fetch call wraps this service and the request
 * in a new CheckAfterSaleOnSubscribe, which runs the request once per subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CheckAfterSaleResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CheckAfterSaleFetcher;

import rx.Observable;

public interface CheckAfterSaleService {
    Observable<CheckAfterSaleResult> fetch(final CheckAfterSaleFetcher.CheckAfterSaleInput request);

    class CheckAfterSaleServiceImpl extends BaseSource implements CheckAfterSaleService {
        CheckAfterSaleFetcher fetcher;

        /**
         * Leaves fetcher null; the subscription calls through it, so a fetch made before it is set
         * ends in NetworkFailureException.
         */
        CheckAfterSaleServiceImpl(final Context context) {
            super(context);
        }

        public CheckAfterSaleServiceImpl(final Context context, final CheckAfterSaleFetcher fetcher) {
            super(context);
            this.fetcher = fetcher;
        }

        @Override
        public Observable<CheckAfterSaleResult> fetch(final CheckAfterSaleFetcher.CheckAfterSaleInput request) {
            return Observable.create(new CheckAfterSaleOnSubscribe(this, request));
        }
    }
}
