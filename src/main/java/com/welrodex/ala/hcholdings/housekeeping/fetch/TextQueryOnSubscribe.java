/*
 * Submits a piece of text for each subscriber and reports the server's reply through Rx signals.
 * The call method checks the owner's network state, sends the text through the owner's
 * StringParamSubmitter, and emits the BaseResult and completes only for the success code.
 * Otherwise it ends with one error that tells no network, a thrown exception and a wrong code
 * apart.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class TextQueryOnSubscribe implements Observable.OnSubscribe<BaseResult> {
    final TextQuerySource.TextQuerySourceImpl owner;
    /**
     * Held unchanged and submitted again on every subscription; null is passed through as is.
     */
    final String text;

    TextQueryOnSubscribe(TextQuerySource.TextQuerySourceImpl owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void call(Subscriber<? super BaseResult> subscriber) {
        // Offline subscribers get NoNetworkException and nothing is submitted.
        if (owner.isNetworkAvailable()) {
            try {
                // A null reply makes the log line below throw, and the catch then handles it.
                BaseResult ret = owner.service.submit(text);
                AppLog.logVerbose(" base object:" + ret.getBaseObject());
                // "0000" is the server's success code
                if (!ret.getCode().equals("0000")) {
                    // A non-success code is surfaced with the reply's base object; no value is
                    // emitted in that case.
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject()));
                } else {
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                // Any exception, including a null code at equals, becomes NetworkFailureException
                // after its trace is printed.
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
