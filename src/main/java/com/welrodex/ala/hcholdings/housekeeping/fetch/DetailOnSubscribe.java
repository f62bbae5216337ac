/*
 * Fetches a gift-card detail for one subscriber and reports it through Rx signals. Each
 * subscription runs call, which checks the owner's network state, passes the request to the
 * owner's GiftCardFetcher, and emits the BaseResult and completion only when the reply code marks
 * success. Otherwise a single error is raised, so each subscriber gets one value then completion,
 * or one error.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.GiftCardFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class DetailOnSubscribe implements Observable.OnSubscribe<BaseResult> {
    final DetailSource.DetailSourceImpl owner;
    /**
     * The gift-card input that call forwards as is to fetchGiftCard.
     */
    final GiftCardFetcher.GiftCardInput request;

    DetailOnSubscribe(DetailSource.DetailSourceImpl owner, GiftCardFetcher.GiftCardInput request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super BaseResult> subscriber) {
        // If no network is reported, the subscriber gets NoNetworkException and the fetcher is
        // never touched.
        if (owner.isNetworkAvailable()) {
            try {
                // Runs on the subscribing thread, so the caller must choose a scheduler if this
                // blocks.
                BaseResult ret = owner.service.fetchGiftCard(request);
                AppLog.logVerbose(" base object:" + ret.getBaseObject());
                // "0000" is the server's success code
                if (!ret.getCode().equals("0000")) {
                    // Codes other than the success code produce UnexpectedCodeException carrying
                    // the reply's base object, and no value is emitted.
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject()));
                } else {
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                // A null reply, null code or fetcher exception is printed and then turned into
                // NetworkFailureException.
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
