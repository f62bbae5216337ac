/*
 * Runs one about-us request per subscription and turns its outcome into Rx signals. When a
 * subscriber attaches, call checks the owner's network availability, asks the owner's fetcher for
 * the result, and emits it followed by completion only when the reply code matches success. Every
 * other path ends in exactly one onError and emits no value.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AboutUsRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AboutUsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class AboutUsOnSubscribe2 implements Observable.OnSubscribe<AboutUsRet> {
    /**
     * Supplies both the network check and the fetcher, so the owner's fetcher must be set before
     * anyone subscribes.
     */
    final AboutUsService.AboutUsServiceImpl owner;
    final AboutUsFetcher.AboutUsInput input;

    AboutUsOnSubscribe2(AboutUsService.AboutUsServiceImpl owner, AboutUsFetcher.AboutUsInput i) {
        this.owner = owner;
        this.input = i;
    }

    @Override
    public void call(Subscriber<? super AboutUsRet> subscriber) {
        // With no network, no fetch is attempted and the subscriber gets NoNetworkException
        // straight away.
        if (owner.isNetworkAvailable()) {
            try {
                // Runs on whichever thread subscribes unless the caller applies a scheduler to the
                // Observable.
                AboutUsRet ret = owner.fetcher.fetchAboutUs(input);
                AppLog.logVerbose(" base object:" + ret.getBaseObject());
                // "0000" is the server's success code
                if (!ret.getCode().equals("0000")) {
                    // Any other code, even one that differs only in padding such as "0", counts as
                    // a failure and carries the reply's base object.
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject()));
                } else {
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
