/*
 * Declares the Rx entry point for account reset requests, and an implementation that pairs a
 * Context for the connectivity check with a ResetContracts service. fetch sends nothing itself: it
 * returns a cold Observable whose AccountFetchSubscriber makes the call when subscribed.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ResetContracts;

public interface AccountFetcher {
    rx.Observable<BaseResult> fetch(ResetContracts.ResetRequest resetRequest);
    class AccountFetcherImpl extends BaseSource implements AccountFetcher {
        /**
         * Package-visible so AccountFetchSubscriber can call it through its owner.
         */
        ResetContracts accountFetcher;

        public AccountFetcherImpl(Context context, ResetContracts reset) {
            super(context);
            this.accountFetcher = reset;
        }

        @Override
        public rx.Observable<BaseResult> fetch(ResetContracts.ResetRequest resetRequest) {
            return rx.Observable.create(new AccountFetchSubscriber(this,resetRequest));
        }

    }
}
