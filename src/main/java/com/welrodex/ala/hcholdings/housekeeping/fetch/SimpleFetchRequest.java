/*
 * Presents a PaymentFetcher fetch that takes no arguments as an RxJava Observable of ObjectRet.
 * Each fetch makes a SimpleFetchSubscriber over this instance, which reads params only when
 * subscribed. The two-argument constructor therefore needs to have supplied a fetcher by then.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.PaymentFetcher;

public interface SimpleFetchRequest {
    public rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ObjectRet> fetch();

    class SimpleFetchRequestImpl extends BaseSource implements SimpleFetchRequest {
        PaymentFetcher params;
        /**
         * Leaves params null.
         */
        SimpleFetchRequestImpl(Context ctx){
            super(ctx);
        }
        public SimpleFetchRequestImpl(Context ctx, PaymentFetcher params){
            super(ctx);
            this.params = params;
        }
        @Override
        public rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ObjectRet> fetch() {
            return rx.Observable.create(new SimpleFetchSubscriber(this));
        }
    }
}
