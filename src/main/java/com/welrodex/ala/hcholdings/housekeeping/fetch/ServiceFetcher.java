/*
 * Exposes the pay call as an Rx stream of PayResponse. ServiceFetcherImpl holds a Context for the
 * connectivity check and a ServiceRequest, and fetch returns a cold Observable whose
 * ServiceFetchSubscriber invokes pay with the given AddressRequest when subscribed.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;

public interface ServiceFetcher {
    rx.Observable<PayResponse> fetch(com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceRequest.AddressRequest input);
    class ServiceFetcherImpl extends BaseSource implements ServiceFetcher {
        /**
         * Assigned only by the public two-argument constructor; ServiceFetchSubscriber reads it
         * directly through its owner reference.
         */
        com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceRequest service;

        ServiceFetcherImpl(Context context) {
            super(context);
        }

        public ServiceFetcherImpl(Context context,com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceRequest ser) {
            super(context);
            this.service = ser;
        }

        @Override
        public rx.Observable<PayResponse> fetch(com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceRequest.AddressRequest input) {
            // Building the Observable sends nothing; pay runs once per subscription.
            return rx.Observable.create(new ServiceFetchSubscriber(this,input));
        }

    }
}
