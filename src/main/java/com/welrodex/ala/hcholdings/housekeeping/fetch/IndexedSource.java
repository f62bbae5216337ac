/*
 * Turns an index into an Observable of OrderResultResponse: IndexedSourceImpl holds a
 * ProductFetcher and the BaseSource network check, and IndexedOnSubscribe performs the request on
 * subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderResultResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ProductFetcher;

import rx.Observable;

public interface IndexedSource {

    Observable<OrderResultResponse> fetch(int sub);

    class IndexedSourceImpl extends BaseSource implements IndexedSource {

        ProductFetcher indexedFetcher;

        IndexedSourceImpl(Context context) {
            super(context);
        }

        public IndexedSourceImpl(Context context, ProductFetcher indexedFetcher) {
            super(context);
            this.indexedFetcher = indexedFetcher;
        }

        @Override
        public Observable<OrderResultResponse> fetch(int sub) {
            // The index is captured in the OnSubscribe object, so later subscriptions reuse it,
            // and each one triggers its own request.
            return Observable.create(new IndexedOnSubscribe(this ,sub));
        }
    }


}
