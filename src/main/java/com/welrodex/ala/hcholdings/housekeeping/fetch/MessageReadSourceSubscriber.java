/*
 * Sends the stored read input through fetchMessageRead each time it is subscribed and maps the
 * reply to one outcome: result plus completion for code "0000", or an error for no network, a
 * thrown exception, or any other code.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MessageChildReadFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class MessageReadSourceSubscriber implements Observable.OnSubscribe<BaseResult> {
    final MessageReadSource.MessageReadSourceImpl parent;
    final MessageChildReadFetcher.MessageChildReadInput input;

    MessageReadSourceSubscriber(MessageReadSource.MessageReadSourceImpl parent, MessageChildReadFetcher.MessageChildReadInput input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void call(Subscriber<? super BaseResult> sub) {
        // Offline, the fetcher is skipped entirely and only NoNetworkException is signalled.
        if (parent.isNetworkAvailable()) {
            try {
                BaseResult today = parent.fetcher.fetchMessageRead(input);
                AppLog.logVerbose(" base object:" + today.getBaseObject());
                // For example a reply with code "0000" is emitted; one with a different code ends
                // in UnexpectedCodeException holding its base object.
                if (!today.getCode().equals("0000")) {
                    sub.onError(new UnexpectedCodeException(today.getBaseObject()));
                } else {
                    sub.onNext(today);
                    sub.onCompleted();
                }

            } catch (Exception e) {
                // Printing is the only record of the original exception; the subscriber receives
                // NetworkFailureException.
                e.printStackTrace();
                sub.onError(new NetworkFailureException());
            }
        } else {
            sub.onError(new NoNetworkException());
        }
    }
}
