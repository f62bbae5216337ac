/*
 * Defines how a service status request becomes an Observable of StaffRepoListResponseWithNull.
 * ContractSourceImpl stores the ServiceStatusFetcher, which ContractOnSubscribe2 reads directly
 * from it.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponseWithNull;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceStatusFetcher;

import rx.Observable;

public interface ContractSource2 {

    Observable<StaffRepoListResponseWithNull> fetch(ServiceStatusFetcher.ServiceStatusRequest request);

    class ContractSourceImpl extends BaseSource implements ContractSource2 {

        /**
         * Package-private so ContractOnSubscribe2 can call it. It is null when the Context-only
         * constructor was used; in that case a subscription made while the network is available
         * ends in NetworkFailureException.
         */
        ServiceStatusFetcher contractFetcher;

        ContractSourceImpl(Context context) {
            super(context);
        }

        public ContractSourceImpl(Context context, ServiceStatusFetcher contractFetcher) {
            super(context);
            this.contractFetcher = contractFetcher;
        }

        @Override
        public Observable<StaffRepoListResponseWithNull> fetch(ServiceStatusFetcher.ServiceStatusRequest request) {
            return Observable.create(new ContractOnSubscribe2(this, request));
        }
    }


}
