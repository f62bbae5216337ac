/*
 * Sends an info request for each subscriber and converts the outcome into Rx signals. The call
 * method checks the owner's network availability, passes the stored request to the owner's
 * GetuiInfoFetcher, and emits the BaseResult with completion only for the success code. A network
 * outage, a thrown exception or any other code produce a different exception each.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.GetuiInfoFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class ItemOnSubscribe implements Observable.OnSubscribe<BaseResult> {
    final ItemSource.ItemSourceImpl owner;
    /**
     * Forwarded as is to fetchGetuiInfo; the same request is resent on every subscription.
     */
    final GetuiInfoFetcher.GetuiInfoInput request;

    ItemOnSubscribe(ItemSource.ItemSourceImpl owner, GetuiInfoFetcher.GetuiInfoInput request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super BaseResult> subscriber) {
        // Being offline produces NoNetworkException without calling the fetcher.
        if (owner.isNetworkAvailable()) {
            try {
                // Runs synchronously on the subscribing thread; a null reply fails at the next
                // line and is caught below.
                BaseResult ret = owner.service.fetchGetuiInfo(request);
                AppLog.logVerbose(" base object:" + ret.getBaseObject());
                // "0000" is the server's success code
                if (!ret.getCode().equals("0000")) {
                    // Any code other than the success code is signalled with the reply's base
                    // object, and no item is emitted.
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject()));
                } else {
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                // All exceptions collapse to NetworkFailureException, so subscribers cannot tell a
                // fetcher exception from a null reply.
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
