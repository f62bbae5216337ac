/*
 * Provides comments as an Observable; fetch only wraps this service and the input in a
 * CommentsOnSubscribe, so the network request happens later, on each subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CountedListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentsFetcher;

import rx.Observable;

public interface CommentsService {
    Observable<CountedListRet> fetch(final CommentsFetcher.CommentsInput input);

    class CommentsServiceImpl extends BaseSource implements CommentsService {
        CommentsFetcher fetcher;

        /**
         * The package-private constructor sets no fetcher, and subscribing before one is assigned
         * ends in NetworkFailureException.
         */
        CommentsServiceImpl(final Context context) {
            super(context);
        }

        public CommentsServiceImpl(final Context context, final CommentsFetcher fetcher) {
            super(context);

            this.fetcher = fetcher;
        }

        @Override
        public Observable<CountedListRet> fetch(final CommentsFetcher.CommentsInput input) {
            return Observable.create(new CommentsOnSubscribe(this, input));
        }
    }
}
