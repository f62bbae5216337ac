/*
 * Exposes the problem-type request as an Rx stream of JobListResponse. ProblemTypeFetcherImpl
 * pairs a Context for the connectivity check with a ProbelmTypeFetcher, and each fetch returns a
 * cold Observable whose ProblemTypeSubscriber performs the call on subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.JobListResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ProbelmTypeFetcher;

public interface ProblemTypeFetcher {
    rx.Observable<JobListResponse> fetch(ProbelmTypeFetcher.ProbelmTypeInput problemTypeInput);
    class ProblemTypeFetcherImpl extends BaseSource implements ProblemTypeFetcher {
        /**
         * Set only by the public two-argument constructor, and read directly by
         * ProblemTypeSubscriber.
         */
        ProbelmTypeFetcher typeFetcher;

        ProblemTypeFetcherImpl(Context context) {
            super(context);
        }

        public ProblemTypeFetcherImpl(Context context, ProbelmTypeFetcher typef) {
            super(context);
            this.typeFetcher = typef;
        }

        @Override
        public rx.Observable<JobListResponse> fetch(ProbelmTypeFetcher.ProbelmTypeInput problemTypeInput) {
            // No request is made here; it happens when the returned Observable is subscribed.
            return rx.Observable.create(new ProblemTypeSubscriber(this,problemTypeInput));
        }

    }
}
