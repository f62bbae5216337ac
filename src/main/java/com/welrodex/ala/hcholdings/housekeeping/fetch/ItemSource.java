/*
 * Exposes the info request as an Observable. fetchItem builds an ItemOnSubscribe from the input
 * and this source, which holds the context and the GetuiInfoFetcher, so the request runs once per
 * subscription rather than at the call.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.GetuiInfoFetcher;

import rx.Observable;

public interface ItemSource {
    Observable<BaseResult> fetchItem(GetuiInfoFetcher.GetuiInfoInput advertisement);


    class ItemSourceImpl extends BaseSource implements ItemSource{
        GetuiInfoFetcher service;
        /**
         * Sets only the context. A subscription then meets a null service after the network check
         * and ends in NetworkFailureException.
         */
        ItemSourceImpl(Context p){
            super(p);
        }

        public ItemSourceImpl(Context p, GetuiInfoFetcher service) {
            super(p);
            this.service = service;
        }

        @Override
        public Observable<BaseResult> fetchItem(final GetuiInfoFetcher.GetuiInfoInput a) {
            // Returns immediately; nothing is sent until a subscriber attaches.
            return Observable.create(new ItemOnSubscribe(this,a));
        }
    }
}
