/*
 * Turns a ListFetcher.ListInput into a lazy Observable of DetailWithDataRet; ListSourceImpl
 * supplies the ListFetcher that ListSourceSubscriber calls when subscribed.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailWithDataRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ListFetcher;

import rx.Observable;

public interface ListSource {
    Observable<DetailWithDataRet> fetchList(ListFetcher.ListInput input);


    class ListSourceImpl extends BaseSource implements ListSource {

        ListFetcher contract;

        /**
         * The only constructor, so contract is assigned whenever an instance exists, though a null
         * argument is still accepted.
         */
        public ListSourceImpl(Context context, ListFetcher contract) {
            super(context);
            this.contract = contract;
        }

        @Override
        public Observable<DetailWithDataRet> fetchList(ListFetcher.ListInput input) {
            return Observable.create(new ListSourceSubscriber(this, input));
        }
    }
}
