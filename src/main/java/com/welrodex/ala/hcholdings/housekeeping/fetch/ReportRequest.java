package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ReportRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ReportContract;

/**
 * Each fetch takes its own Params; the contract is fixed at construction.
 */
public interface ReportRequest {
    public rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ReportRet> fetch(ReportContract.Params args);
    class ReportRequestImpl extends BaseSource implements ReportRequest{
        ReportContract params;
        /**
         * The only constructor, so params is always whatever the caller supplied.
         */
        public ReportRequestImpl(Context ctx, ReportContract params){
            super(ctx);
            this.params = params;
        }
        @Override
        public rx.Observable<ReportRet> fetch(ReportContract.Params args) {
            // Deferred until subscription, and each new subscription sends the report request
            // again.
            return rx.Observable.create(new ReportSubscriber(this,args));
        }
    }
}
