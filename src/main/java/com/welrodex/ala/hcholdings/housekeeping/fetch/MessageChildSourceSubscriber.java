/*
 * Fetches message children for the stored input once per subscription via the parent's
 * MessageChildFetcher, then either emits the ProductListRet and completes or ends with one error
 * describing why: no network, a thrown failure, or a code other than "0000".
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ProductListRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MessageChildFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class MessageChildSourceSubscriber implements Observable.OnSubscribe<ProductListRet> {
    final MessageChildSource.MessageChildSourceImpl parent;
    final MessageChildFetcher.MessageChildInput input;

    MessageChildSourceSubscriber(MessageChildSource.MessageChildSourceImpl parent, MessageChildFetcher.MessageChildInput input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void call(Subscriber<? super ProductListRet> sub) {
        // Evaluated on every subscription, so the same Observable can fail while offline once and
        // succeed later.
        if (parent.isNetworkAvailable()) {
            try {
                ProductListRet today = parent.fetcher.fetchMessageChild(input);
                AppLog.logVerbose(" base object:" + today.getBaseObject());
                // Only the exact string "0000" passes; an unexpected code carries the reply's base
                // object into the exception.
                if (!today.getCode().equals("0000")) {
                    sub.onError(new UnexpectedCodeException(today.getBaseObject()));
                } else {
                    sub.onNext(today);
                    sub.onCompleted();
                }

            } catch (Exception e) {
                // Also catches the NullPointerException raised by a null reply or null code.
                e.printStackTrace();
                sub.onError(new NetworkFailureException());
            }
        } else {
            sub.onError(new NoNetworkException());
        }
    }
}
