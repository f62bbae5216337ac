/*
 * The returned Observable emits IntroResponse. Since there is no request object, fetch builds a
 * new NursePageIntroSubscriber around this instance alone. Each subscription triggers its own
 * CouponFetcher2 call through the params field that the public constructor sets.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CouponFetcher2;

/**
 * Wraps a CouponFetcher2 fetch that takes no arguments in an Observable gated by
 * BaseSource's network check.
 */
public interface NursePageIntroRequest {
    public rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IntroResponse> fetch();
    class NursePageIntroRequestImpl extends BaseSource implements NursePageIntroRequest {
        CouponFetcher2 params;

        /**
         * Leaves params null, so subscribing would fail in the subscriber's try block.
         */
        NursePageIntroRequestImpl(Context ctx){
            super(ctx);
        }
        public NursePageIntroRequestImpl(Context ctx, CouponFetcher2 params){
            super(ctx);
            this.params = params;
        }
        @Override
        public rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IntroResponse> fetch() {
            return rx.Observable.create(new NursePageIntroSubscriber(this));
        }
    }

}
