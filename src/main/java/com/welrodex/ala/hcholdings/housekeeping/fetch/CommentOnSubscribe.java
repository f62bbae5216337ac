/*
 * Carries out a comment lookup for one subscriber and reports the result through Rx signals. Its
 * call method runs the owner's network check, sends the stored request through the owner's
 * FindContract service, and then either emits the returned item list and completes, or raises one
 * of three errors. Because the work happens inside call, each new subscription repeats the
 * request.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ItemListRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.FindContract;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class CommentOnSubscribe implements Observable.OnSubscribe<ItemListRet> {
        /**
         * Provides isNetworkAvailable and the service used for the request; its service must be
         * assigned before subscription.
         */
        final CommentSource.CommentSourceImpl owner;
        final FindContract.Request request;

    CommentOnSubscribe( CommentSource.CommentSourceImpl owner, final FindContract.Request comment) {
        this.owner = owner;
        this.request = comment;
    }

    @Override
    public void call(Subscriber<? super ItemListRet> subscriber) {
        // If this check fails, the service is never called and NoNetworkException is the only
        // signal.
        if (owner.isNetworkAvailable()) {
            try {
                // A null reply throws at the following log line and is then handled as a network
                // failure.
                ItemListRet ret = owner.service.fetchComments(request);
                AppLog.logVerbose(" base object:" + ret.getBaseObject());
                // "0000" is the server's success code
                if (!ret.getCode().equals("0000")) {
                    // The second argument is a fixed tag string that the exception keeps next to
                    // the base object.
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject(), "Comments_SourceImp"));
                } else {
                    // The value is emitted before completion, so a subscriber sees exactly one
                    // item and then onCompleted.
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                // Covers both failures inside fetchComments and a null reply or null code; the
                // subscriber only ever sees NetworkFailureException.
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
