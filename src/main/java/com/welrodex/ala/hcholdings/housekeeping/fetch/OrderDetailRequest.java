package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderDetailContract;

public interface OrderDetailRequest {
    /**
     * The caller's Params fixes T, the OrderDetailRet subtype that the returned Observable emits.
     */
    public <T extends OrderDetailRet> rx.Observable<T> fetch(OrderDetailContract.Params<T> args);
    class OrderDetailRequestImpl extends BaseSource implements OrderDetailRequest{
        OrderDetailContract params;
        /**
         * Leaves params null, so it must be assigned before subscribing.
         */
        OrderDetailRequestImpl(Context ctx){
            super(ctx);
        }
        public OrderDetailRequestImpl(Context ctx, OrderDetailContract params){
            super(ctx);
            this.params = params;
        }

        @Override
        public <T extends OrderDetailRet> rx.Observable<T> fetch(OrderDetailContract.Params<T> args) {
            // The raw OnSubscribe makes this an unchecked conversion to Observable<T>.
            return rx.Observable.create(new OrderDetailSubscriber(this,args));
        }
    }
}
