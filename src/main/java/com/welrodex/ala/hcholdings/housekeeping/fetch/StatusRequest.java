/*
 * Turns a StatusParams payment call into an RxJava Observable of PayResponse. The public
 * constructor stores the StatusParams. Each fetch creates a StatusSubscriber over this instance
 * and the PayRequestParams, and the payment runs once for every subscription, not at fetch time.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StatusParams;

public interface StatusRequest {
    public rx.Observable<PayResponse> fetch(StatusParams.PayRequestParams args);
    class StatusRequestImpl extends BaseSource implements StatusRequest{
        StatusParams params;
        /**
         * Leaves params null.
         */
        StatusRequestImpl(Context ctx){
            super(ctx);
        }
        public StatusRequestImpl(Context ctx, StatusParams params){
            super(ctx);
            this.params = params;
        }

        @Override
        public rx.Observable<PayResponse> fetch(StatusParams.PayRequestParams args) {
            return rx.Observable.create(new StatusSubscriber(this,args));
        }
    }
}
