/*
 * Offers lookups by id as a lazy Observable. fetchById wraps the id and this source, which holds
 * the context and the StringParamFetcher, in an IdQueryOnSubscribe, so the lookup runs on each
 * subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StringParamFetcher;

import rx.Observable;

public interface  IdQuerySource{

    public Observable<BaseResult> fetchById(String id);

    class IdQuerySourceImpl extends BaseSource implements IdQuerySource{
        StringParamFetcher serviceId;
        /**
         * With this constructor serviceId stays null, and a subscription then ends in
         * NetworkFailureException once the network check passes.
         */
        IdQuerySourceImpl(Context p){
            super(p);
        }

        public IdQuerySourceImpl(Context p, StringParamFetcher service) {
            super(p);
            this.serviceId = service;
        }

        @Override
        public Observable<BaseResult> fetchById(final String id) {
            // The id is captured now; the lookup runs only when a subscriber attaches.
            return Observable.create(new IdQueryOnSubscribe(this,id));
        }


    }
}
