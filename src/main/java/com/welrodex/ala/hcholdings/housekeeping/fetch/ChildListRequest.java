package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ChildListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ChildListContract;

/**
 * Each fetch takes its own Params, so one instance can serve several list requests.
 */
public interface ChildListRequest {
    public rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ChildListRet> fetch(ChildListContract.Params args);
    class ChildListRequestImpl extends BaseSource implements ChildListRequest{
        ChildListContract params;
        /**
         * Leaves params null, so it must be assigned before subscribing.
         */
        ChildListRequestImpl(Context ctx){
            super(ctx);
        }
        public ChildListRequestImpl(Context ctx, ChildListContract params){
            super(ctx);
            this.params = params;
        }
        @Override
        public rx.Observable<ChildListRet> fetch(ChildListContract.Params args) {
            // The args are captured per Observable; nothing is fetched until subscription, and
            // each new subscription fetches again.
            return rx.Observable.create(new ChildListSubscriber(this,args));
        }
    }
}
