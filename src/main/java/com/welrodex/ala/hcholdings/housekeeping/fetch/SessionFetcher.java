/*
 * Exposes the back-reset submit as an Rx stream of BaseResult. SessionFetcherImpl pairs a Context
 * for the connectivity check with a BackResetContracts service, and fetch returns a cold
 * Observable whose SessionFetchSubscriber performs the submit on subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BackResetContracts;

public interface SessionFetcher{
    rx.Observable<BaseResult> fetch(BackResetContracts.BackResetRequest request);
    class SessionFetcherImpl extends BaseSource implements SessionFetcher {
        /**
         * Read directly by SessionFetchSubscriber through its owner.
         */
        BackResetContracts sessionFetcher;

        public SessionFetcherImpl(Context context, BackResetContracts sessionFetcher) {
            super(context);
            this.sessionFetcher = sessionFetcher;
        }

        @Override
        public rx.Observable<BaseResult> fetch(BackResetContracts.BackResetRequest request) {
            return rx.Observable.create(new SessionFetchSubscriber(this,request));
        }

    }
}
