/*
 * Exposes the problem-resolve request as an Rx stream of ItemListResponse.
 * ProblemResolveFetcherImpl holds a Context for the connectivity check and a
 * ProbelmResolveFetcher, and each fetch builds a cold Observable whose ProblemResolveSubscriber
 * runs the request when subscribed.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ItemListResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ProbelmResolveFetcher;

public interface ProblemResolveFetcher {
    rx.Observable<ItemListResponse> fetch(ProbelmResolveFetcher.ProbelmResolveInput input);
    class ProblemResolveFetcherImpl extends BaseSource implements ProblemResolveFetcher {
        /**
         * Assigned only by the public two-argument constructor; ProblemResolveSubscriber reads it
         * directly.
         */
        ProbelmResolveFetcher resolveFetcher;

        ProblemResolveFetcherImpl(Context context) {
            super(context);
        }

        public ProblemResolveFetcherImpl(Context context, ProbelmResolveFetcher ser) {
            super(context);
            this.resolveFetcher = ser;
        }

        @Override
        public rx.Observable<ItemListResponse> fetch(ProbelmResolveFetcher.ProbelmResolveInput input) {
            // Nothing is sent until the returned Observable is subscribed.
            return rx.Observable.create(new ProblemResolveSubscriber(this,input));
        }

    }
}
