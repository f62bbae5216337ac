/*
 * Fetches a coupon list for one subscriber and reports it through Rx signals. The call method runs
 * the owner's network check, hands the stored input to the owner's CouponFetcher, and emits the
 * list followed by completion when the reply code marks success. Otherwise the subscriber gets a
 * single error that tells no network, a network failure, or an unexpected code apart.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CouponListRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CouponFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class CouponOnSubscribe implements Observable.OnSubscribe<CouponListRet> {
    final CouponSource.CouponSourceImpl owner;
    /**
     * Passed unchanged to fetchCoupons on every subscription; it is never altered here.
     */
    final CouponFetcher.CouponInput input;

    CouponOnSubscribe(CouponSource.CouponSourceImpl owner, CouponFetcher.CouponInput i) {
        this.owner = owner;
        this.input = i;
    }

    @Override
    public void call(Subscriber<? super CouponListRet> subscriber) {
        // The network check comes first, so an offline device fails fast with NoNetworkException
        // and no fetch attempt.
        if (owner.isNetworkAvailable()) {
            try {
                // A null return throws at the log line that follows and is reported as
                // NetworkFailureException.
                CouponListRet ret = owner.service.fetchCoupons(input);
                AppLog.logVerbose(" base object:" + ret.getBaseObject());
                // "0000" is the server's success code
                if (!ret.getCode().equals("0000")) {
                    // A non-success code becomes UnexpectedCodeException holding the reply's base
                    // object; no coupon list is emitted.
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject()));
                } else {
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                // Every exception, whatever its cause, collapses into NetworkFailureException, so
                // subscribers cannot tell the causes apart.
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
