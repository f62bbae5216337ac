/*
 * Wraps a NameUpdater name update as an Rx stream of StringListResponse. ContractFetcherImpl
 * supplies the Context for the connectivity check and the updater, and fetch returns a cold
 * Observable whose ContractSubscriber performs the update on subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StringListResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.NameUpdater;

public interface ContractFetcher {
    rx.Observable<StringListResponse> fetch(NameUpdater.NameUpdateRequest request);
    class ContractFetcherImpl extends BaseSource implements ContractFetcher {
        /**
         * Set only by the two-argument constructor, and read directly by ContractSubscriber.
         */
        NameUpdater contractFetcher;

        ContractFetcherImpl(Context context) {
            super(context);
        }

        public ContractFetcherImpl(Context context, NameUpdater contractFetcher) {
            super(context);
            this.contractFetcher = contractFetcher;
        }

        @Override
        public rx.Observable<StringListResponse> fetch(NameUpdater.NameUpdateRequest request) {
            return rx.Observable.create(new ContractSubscriber(this,request));
        }

    }
}
