/*
 * Exposes an account-info request as an RxJava Observable of AccountInfoResponse. The
 * implementation holds the ServiceListFetcher passed at construction. On each fetch it builds an
 * Observable from a CommentsFetchSubscriber given this instance and the ServiceListRequest, and
 * that OnSubscribe is invoked once per subscriber at subscription time.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AccountInfoResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceListFetcher;

public interface DetailFetchRequest {
    public rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AccountInfoResponse> fetch(ServiceListFetcher.ServiceListRequest args);
    class DetailFetchRequestImpl extends BaseSource implements DetailFetchRequest{
        ServiceListFetcher params;
        /**
         * Leaves params null; only the two-argument constructor is public.
         */
        DetailFetchRequestImpl(Context ctx){
            super(ctx);
        }
        public DetailFetchRequestImpl(Context ctx, ServiceListFetcher params){
            super(ctx);
            this.params = params;
        }

        @Override
        public rx.Observable<AccountInfoResponse> fetch(ServiceListFetcher.ServiceListRequest args) {
            return rx.Observable.create(new CommentsFetchSubscriber(this,args));
        }
    }
}
