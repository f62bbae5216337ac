/*
 * Publishes a ScoreFetcher call as an RxJava Observable of OrderPayInfoResponse. The public
 * constructor is the only one and stores the fetcher. Each fetch creates a ReportSubscriber over
 * this instance and the ScoreRequest, and the call itself waits until subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderPayInfoResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ScoreFetcher;

public interface ReportRequest {
    public rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderPayInfoResponse> fetch(ScoreFetcher.ScoreRequest args);
    class ReportRequestImpl extends BaseSource implements ReportRequest{
        ScoreFetcher params;
        public ReportRequestImpl(Context ctx, ScoreFetcher params){
            super(ctx);
            this.params = params;
        }
        @Override
        public rx.Observable<OrderPayInfoResponse> fetch(ScoreFetcher.ScoreRequest args) {
            return rx.Observable.create(new ReportSubscriber(this,args));
        }
    }
}
