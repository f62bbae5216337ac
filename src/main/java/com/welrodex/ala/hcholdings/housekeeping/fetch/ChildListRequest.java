/*
 * Exposes an image upload as an RxJava Observable of OrdersRet. The implementation keeps the
 * ImageUploadContracts passed at construction. Each fetch wraps the implementation and the request
 * in a new ChildListSubscriber, so the upload runs only when something subscribes, and again for
 * each subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrdersRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ImageUploadContracts;

public interface ChildListRequest {
    public rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrdersRet> fetch(ImageUploadContracts.ImageUploadRequest args);
    class ChildListRequestImpl extends BaseSource implements ChildListRequest{
        ImageUploadContracts params;
        /**
         * Leaves params null, so a subscription would fail inside the subscriber's try block.
         */
        ChildListRequestImpl(Context ctx){
            super(ctx);
        }
        public ChildListRequestImpl(Context ctx, ImageUploadContracts params){
            super(ctx);
            this.params = params;
        }
        @Override
        public rx.Observable<OrdersRet> fetch(ImageUploadContracts.ImageUploadRequest args) {
            return rx.Observable.create(new ChildListSubscriber(this,args));
        }
    }
}
