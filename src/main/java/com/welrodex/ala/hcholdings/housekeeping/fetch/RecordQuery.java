/*
 * Runs an OrderIdFetcher query as an Observable of StringListRet; RecordQueryImpl holds the
 * fetcher and hands itself with the request to RecordQuerySubscriber, which performs the query on
 * each subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StringListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderIdFetcher;

import rx.Observable;

public interface RecordQuery {
    Observable<StringListRet> query(OrderIdFetcher.OrderIdRequest input);

    class RecordQueryImpl extends BaseSource implements RecordQuery {
        OrderIdFetcher fetcher;

        /**
         * Leaves fetcher null, so an online subscription throws inside the try and reports
         * NetworkFailureException.
         */
        RecordQueryImpl(Context context) {
            super(context);
        }

        public RecordQueryImpl(Context context, OrderIdFetcher fetcher) {
            super(context);
            this.fetcher = fetcher;
        }

        @Override
        public Observable<StringListRet> query(OrderIdFetcher.OrderIdRequest input) {
            return Observable.create(new RecordQuerySubscriber(this, input));
        }
    }
}
