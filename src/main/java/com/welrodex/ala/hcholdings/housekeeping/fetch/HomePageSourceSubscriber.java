/*
 * Fetches the home page through the settings source's service on each subscription, emitting the
 * result and completing on code "0000"; otherwise it reports no network, a thrown failure or an
 * unexpected code as separate errors.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomePageRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class HomePageSourceSubscriber implements Observable.OnSubscribe<HomePageRet> {
    final SettingsSource.SettingsSourceImpl source;

    HomePageSourceSubscriber(SettingsSource.SettingsSourceImpl source) {
        this.source = source;
    }

    @Override
    public void call(Subscriber<? super HomePageRet> sub) {
        if (source.isNetworkAvailable()) {
            try {
                HomePageRet today = source.service.fetch();
                AppLog.logVerbose(" base object:" + today.getBaseObject());
                if (!today.getCode().equals("0000")) {
                    // Unlike the other subscribers, passes the "Home_PageSource" label to the
                    // exception alongside the base object.
                    sub.onError(new UnexpectedCodeException(today.getBaseObject(), "Home_PageSource"));
                } else {
                    sub.onNext(today);
                    sub.onCompleted();
                }

            } catch (Exception e) {
                // Any exception, including one from a null result or code, is turned into
                // NetworkFailureException; the original is only printed.
                e.printStackTrace();
                sub.onError(new NetworkFailureException());

            }
        } else {
            AppLog.logLogout("--not connection--");
            sub.onError(new NoNetworkException());
        }
    }
}
