/*
 * Runs the about-us fetch for every subscription and reports through the subscriber. On success it
 * emits the response, then completes; otherwise it sends a single error. The service and network
 * check are both taken from the AppInfoSourceImpl passed in.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AboutUsRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Subscriber;

class AppInfoSubscriber
        implements rx.Observable.OnSubscribe<AboutUsRet> {

    final AppInfoSource.AppInfoSourceImpl source;

    AppInfoSubscriber(AppInfoSource.AppInfoSourceImpl source) {
        this.source = source;
    }

    @Override
    public void call(Subscriber<? super AboutUsRet> subscriber) {
        // Offline devices fail fast with NoNetworkException; the fetcher is not touched.
        if (source.isNetworkAvailable()) {
            try {
                AboutUsRet ret = source.service.fetchAboutUs();
                AppLog.logVerbose(" base object:" + ret.getBaseObject());

                // Any code other than "0000" is treated as a server-side rejection, and the base
                // object travels inside UnexpectedCodeException together with a fixed string.
                if (!ret.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject(), "AppInfo_Source_Imp"));
                } else {
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            } catch (final Exception e) {
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());

            }
        } else {
            subscriber.onError(new NoNetworkException());

        }
    }
}
