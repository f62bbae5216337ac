/*
 * Each fetch returns a new Observable backed by a HomeAccountSubscriber that holds this
 * implementation and the page request. That subscriber calls the StaffPageFetcher kept here once
 * per subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PickStaffPageRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffPageFetcher;

/**
 * Fetches through a StaffPageFetcher and emits PickStaffPageRet.
 */
public interface HomeAccountRequest {
    public rx.Observable<PickStaffPageRet> fetch(StaffPageFetcher.StaffPageRequest args);
    class HomeAccountRequestImpl extends BaseSource implements HomeAccountRequest{
        StaffPageFetcher params;

        /**
         * The only constructor, so params is whatever the creator of the source passes in.
         */
        public HomeAccountRequestImpl(Context ctx, StaffPageFetcher params){
            super(ctx);
            this.params = params;
        }
        @Override
        public rx.Observable<PickStaffPageRet> fetch(StaffPageFetcher.StaffPageRequest args) {
            return rx.Observable.create(new HomeAccountSubscriber(this,args));
        }
    }
}
