/*
 * Provides gift-card details through an Observable. fetchDetail pairs the input with this source,
 * which holds the context for the network check and the GiftCardFetcher, inside a
 * DetailOnSubscribe. The request therefore runs on subscription and again on each later
 * subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.GiftCardFetcher;

import rx.Observable;

public interface DetailSource {
    Observable<BaseResult> fetchDetail(GiftCardFetcher.GiftCardInput advertisement);


    class DetailSourceImpl extends BaseSource implements DetailSource{
        GiftCardFetcher service;
        /**
         * Sets only the context and leaves service null. A subscription then fails with
         * NetworkFailureException after the network check, unless service is assigned first.
         */
        DetailSourceImpl(Context p){
            super(p);
        }

        public DetailSourceImpl(Context p, GiftCardFetcher service) {
            super(p);
            this.service = service;
        }

        @Override
        public Observable<BaseResult> fetchDetail(final GiftCardFetcher.GiftCardInput a) {
            // Nothing is fetched here; the returned Observable does the work on subscription.
            return Observable.create(new DetailOnSubscribe(this,a));
        }
    }
}
