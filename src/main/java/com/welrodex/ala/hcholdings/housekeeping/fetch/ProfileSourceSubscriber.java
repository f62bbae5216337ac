/*
 * Calls the source's AddressFetcher with no arguments on each subscription and emits the
 * HospitalListRet before completing when its code is "0000"; any other outcome ends in exactly one
 * of three error types.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HospitalListRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class ProfileSourceSubscriber implements Observable.OnSubscribe<HospitalListRet> {
    final ProfileSource.ProfileSourceImpl source;

    ProfileSourceSubscriber(ProfileSource.ProfileSourceImpl source) {
        this.source = source;
    }

    @Override
    public void call(Subscriber<? super HospitalListRet> sub) {
        // Offline, NoNetworkException is sent and the fetcher is never called.
        if (source.isNetworkAvailable()) {
            try {
                HospitalListRet today = source.fetcher.fetch();
                AppLog.logVerbose(" base object:" + today.getBaseObject());
                // A non-"0000" code errors with the base object; a null reply or null code throws
                // and is caught below.
                if (!today.getCode().equals("0000")) {
                    sub.onError(new UnexpectedCodeException(today.getBaseObject()));
                } else {
                    sub.onNext(today);
                    sub.onCompleted();
                }

            } catch (Exception e) {
                // Any exception becomes NetworkFailureException after printing.
                e.printStackTrace();
                sub.onError(new NetworkFailureException());
            }
        } else {
            sub.onError(new NoNetworkException());
        }
    }
}
