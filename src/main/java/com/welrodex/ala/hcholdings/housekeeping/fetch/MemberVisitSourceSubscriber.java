/*
 * Executes the member-visit fetch for its stored input each time it is subscribed, emitting the
 * result and completing only when the code is "0000", and otherwise ending with
 * NoNetworkException, UnexpectedCodeException or NetworkFailureException.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MemberVisitFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class MemberVisitSourceSubscriber implements Observable.OnSubscribe<BaseResult> {
    final MemberVisitSource.MemberVisitSourceImpl parent;
    final MemberVisitFetcher.MemberVisitInput input;

    MemberVisitSourceSubscriber(MemberVisitSource.MemberVisitSourceImpl parent, MemberVisitFetcher.MemberVisitInput input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void call(Subscriber<? super BaseResult> sub) {
        // Network state is read at subscription time, not when the Observable was built.
        if (parent.isNetworkAvailable()) {
            try {
                BaseResult today = parent.fetcher.fetchMemberVisit(input);
                AppLog.logVerbose(" base object:" + today.getBaseObject());
                // A reply coded "0000" goes to onNext then onCompleted; any other code errors with
                // the base object, and a null code throws into the catch.
                if (!today.getCode().equals("0000")) {
                    sub.onError(new UnexpectedCodeException(today.getBaseObject()));
                } else {
                    sub.onNext(today);
                    sub.onCompleted();
                }

            } catch (Exception e) {
                // The stack trace is printed and the subscriber sees a fresh
                // NetworkFailureException instead.
                e.printStackTrace();
                sub.onError(new NetworkFailureException());
            }
        } else {
            sub.onError(new NoNetworkException());
        }
    }
}
