/*
 * The returned Observable emits MoveIntroRet. Each call to fetch makes a fresh
 * MovePageIntroSubscriber that holds only this instance, because the fetch takes no request. Every
 * subscription to that Observable triggers a separate AccountFetcher call.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AccountFetcher;

/**
 * Wraps an AccountFetcher fetch that takes no arguments in an Observable gated by
 * BaseSource's network check.
 */
public interface MovePageIntroRequest {
    public rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.MoveIntroRet> fetch();
    class MovePageIntroRequestImpl extends BaseSource implements MovePageIntroRequest {
        AccountFetcher params;

        /**
         * Leaves params null; the public constructor sets it.
         */
        MovePageIntroRequestImpl(Context ctx){
            super(ctx);
        }
        public MovePageIntroRequestImpl(Context ctx, AccountFetcher params){
            super(ctx);
            this.params = params;
        }
        @Override
        public rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.MoveIntroRet> fetch() {
            return rx.Observable.create(new MovePageIntroSubscriber(this));
        }
    }

}
