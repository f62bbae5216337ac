package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.NursePageIntroContract;

/**
 * Wraps a NursePageIntroContract fetch that takes no arguments in an Observable gated by
 * BaseSource's network check.
 */
public interface NursePageIntroRequest {
    public rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.NursePageIntroRet> fetch();
    class NursePageIntroRequestImpl extends BaseSource implements NursePageIntroRequest {
        NursePageIntroContract params;

        /**
         * Leaves params null, so it must be assigned before subscribing.
         */
        NursePageIntroRequestImpl(Context ctx){
            super(ctx);
        }
        public NursePageIntroRequestImpl(Context ctx, NursePageIntroContract params){
            super(ctx);
            this.params = params;
        }
        @Override
        public rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.NursePageIntroRet> fetch() {
            // Deferred until subscription, and each new subscription triggers a fresh fetch.
            return rx.Observable.create(new NursePageIntroSubscriber(this));
        }
    }

}
