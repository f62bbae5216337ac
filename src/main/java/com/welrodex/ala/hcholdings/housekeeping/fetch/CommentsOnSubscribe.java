/*
 * Loads a counted comment list for the given input on each subscription and blocks the subscribing
 * thread. No connection yields NoNetworkException and a code other than "0000" yields
 * UnexpectedCodeException; otherwise the list is emitted before completion.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CountedListRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class CommentsOnSubscribe implements Observable.OnSubscribe<CountedListRet> {
    final CommentsService.CommentsServiceImpl service;
    final CommentsFetcher.CommentsInput input;

    CommentsOnSubscribe(final CommentsService.CommentsServiceImpl service, final CommentsFetcher.CommentsInput input) {
        this.service = service;
        this.input = input;
    }

    @Override
    public void call(Subscriber<? super CountedListRet> subscriber) {
        if (service.isNetworkAvailable()) {
            try {
                CountedListRet response = service.fetcher.fetchComments(input);

                // Logging comes before the code check, so error responses are logged too, and a
                // null response throws here.
                AppLog.logVerbose(" base object:" + response.getBaseObject());

                if (!response.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject(),"Comments_SourceImp"));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Every thrown exception, whether from the fetcher or from a null code, becomes
                // NetworkFailureException after its stack trace is printed.
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
