/*
 * Loads a worker detail for an integer item id as a lazy Observable. loadItem only builds an
 * ItemSourceOnSubscribe, and that calls the RecordFetcher once per subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WorkerDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.RecordFetcher;

import rx.Observable;

public interface ItemSource2 {

    public Observable<WorkerDetailResponse> loadItem(int itemId);

    public class ItemSourceImpl extends BaseSource implements ItemSource2 {

        RecordFetcher itemService;

        /**
         * Leaves itemService null, so a subscription fails with NetworkFailureException unless
         * package code assigns it first.
         */
        ItemSourceImpl(Context context) {
            super(context);
        }

        public ItemSourceImpl(Context context, RecordFetcher itemService2) {
            super(context);
            this.itemService = itemService2;
        }
        @Override
        public Observable<WorkerDetailResponse> loadItem(int itemId) {
            return Observable.create(new ItemSourceOnSubscribe(this, itemId));
        }
    }

}
