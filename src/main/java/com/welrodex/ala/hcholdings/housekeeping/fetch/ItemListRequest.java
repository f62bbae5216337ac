/*
 * Wraps a BalanceFetcher call that returns PaymentRecListResponse in an RxJava Observable. The
 * implementation keeps the fetcher given at construction and, for each fetch, creates an
 * ItemListSubscriber over itself and the BalanceRequest. The request is sent only when the
 * Observable is subscribed, once per subscriber.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRecListResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BalanceFetcher;

public interface ItemListRequest {
    public rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRecListResponse> fetch(BalanceFetcher.BalanceRequest args);
    class ItemListRequestImpl extends BaseSource implements ItemListRequest{
        BalanceFetcher params;
        /**
         * Leaves params null, so a later subscription fails inside the subscriber's try.
         */
        ItemListRequestImpl(Context ctx){
            super(ctx);
        }
        public ItemListRequestImpl(Context ctx, BalanceFetcher params){
            super(ctx);
            this.params = params;
        }
        @Override
        public rx.Observable<PaymentRecListResponse> fetch(BalanceFetcher.BalanceRequest args) {
            return rx.Observable.create(new ItemListSubscriber(this,args));
        }
    }
}
