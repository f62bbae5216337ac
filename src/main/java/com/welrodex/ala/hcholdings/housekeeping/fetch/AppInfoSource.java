/*
 * Provides the about-us information as a deferred Observable. It hands itself, holding an
 * AppInfoFetcher, to an AppInfoSubscriber, which does the connectivity check and the blocking call
 * when a subscriber arrives.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AboutUsRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AppInfoFetcher;

public interface AppInfoSource {
    rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AboutUsRet> fetchAppInfo();


    class AppInfoSourceImpl extends BaseSource
            implements AppInfoSource {

        AppInfoFetcher service;

        /**
         * Leaves service unset, so service must be assigned before the Observable from
         * fetchAppInfo is subscribed.
         */
        AppInfoSourceImpl(Context context) {
            super(context);
        }

        public AppInfoSourceImpl(Context context, AppInfoFetcher service) {
            super(context);
            this.service = service;
        }

        @Override
        public rx.Observable<AboutUsRet> fetchAppInfo() {
            // Each subscription triggers a fresh fetch; no result is cached by this source.
            return rx.Observable.create(new AppInfoSubscriber(this));
        }
    }
}
