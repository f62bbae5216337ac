/*
 * Provides settings data as an Observable of HomePageRet with no input. fetchSettings passes this
 * source, which holds the context and the OrderFetcher service, to a new HomePageSourceSubscriber
 * that Observable.create runs on each subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomePageRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderFetcher;

import rx.Observable;

public interface SettingsSource {
     Observable<HomePageRet> fetchSettings();

    class SettingsSourceImpl extends BaseSource implements SettingsSource{
        OrderFetcher service;
        /**
         * Sets only the context and leaves service null until something assigns it.
         */
        SettingsSourceImpl(Context p){
            super(p);
        }

        public SettingsSourceImpl(Context p, OrderFetcher service) {
            super(p);
            this.service = service;
        }

        @Override
        public Observable<HomePageRet> fetchSettings() {
            // Observable.create requires this object to be an OnSubscribe of HomePageRet; it is
            // given the whole source, not a request.
            return Observable.create(new HomePageSourceSubscriber(this));
        }
    }

}
