/*
 * Offers a member-visit fetch as an Observable; MemberVisitSourceImpl holds the MemberVisitFetcher
 * and hands itself and the input to MemberVisitSourceSubscriber, so nothing is fetched until
 * subscription and each subscription fetches again.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MemberVisitFetcher;

import rx.Observable;

public interface MemberVisitSource {
    Observable<BaseResult> fetchMemberVisit(MemberVisitFetcher.MemberVisitInput input);

    class MemberVisitSourceImpl extends BaseSource implements MemberVisitSource {
        MemberVisitFetcher fetcher;

        /**
         * Leaves fetcher null; online subscriptions then fail inside the try and surface as
         * NetworkFailureException.
         */
        MemberVisitSourceImpl(Context context) {
            super(context);
        }

        public MemberVisitSourceImpl(Context context, MemberVisitFetcher fetcher) {
            super(context);
            this.fetcher = fetcher;
        }


        @Override
        public Observable<BaseResult> fetchMemberVisit(MemberVisitFetcher.MemberVisitInput input) {
            return Observable.create(new MemberVisitSourceSubscriber(this, input));
        }
    }
}
