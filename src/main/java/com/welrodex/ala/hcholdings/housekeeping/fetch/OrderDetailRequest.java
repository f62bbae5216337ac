/*
 * Returns an Observable of whatever BaseResult subtype the TypedRequest names. The implementation
 * keeps a raw TypedFetcher and hands each request to a new OrderDetailSubscriber. Because that
 * subscriber is raw, the Observable<T> result comes from an unchecked conversion rather than a
 * type check.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.TypedFetcher;

public interface OrderDetailRequest {
    /**
     * The caller's Params fixes T, the BaseResult subtype that the returned Observable emits.
     */
    public <T extends BaseResult> rx.Observable<T> fetch(TypedFetcher.TypedRequest<T> args);
    class OrderDetailRequestImpl extends BaseSource implements OrderDetailRequest{
        TypedFetcher params;
        /**
         * Leaves params null, so a subscription fails inside the subscriber's try.
         */
        OrderDetailRequestImpl(Context ctx){
            super(ctx);
        }
        public OrderDetailRequestImpl(Context ctx, TypedFetcher params){
            super(ctx);
            this.params = params;
        }

        @Override
        public <T extends BaseResult> rx.Observable<T> fetch(TypedFetcher.TypedRequest<T> args) {
            return rx.Observable.create(new OrderDetailSubscriber(this,args));
        }
    }
}
