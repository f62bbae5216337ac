package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StatusRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StatusContract;

/**
 * Each fetch takes its own Params, so one instance can query different statuses.
 */
public interface StatusRequest {
    public rx.Observable<StatusRet> fetch(StatusContract.Params args);
    class StatusRequestImpl extends BaseSource implements StatusRequest{
        StatusContract params;
        /**
         * Leaves params null, so it must be assigned before subscribing.
         */
        StatusRequestImpl(Context ctx){
            super(ctx);
        }
        public StatusRequestImpl(Context ctx, StatusContract params){
            super(ctx);
            this.params = params;
        }

        @Override
        public rx.Observable<StatusRet> fetch(StatusContract.Params args) {
            // Deferred until subscription, and each new subscription fetches again.
            return rx.Observable.create(new StatusSubscriber(this,args));
        }
    }
}
