/*
 * Exposes the settings registration call as an Rx stream of RegisterResponse. UserFetcherImpl
 * holds a Context for the connectivity check and a UserRequest, and each fetch returns a cold
 * Observable whose UserFetchSubscriber calls register on subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.RegisterResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.UserRequest;

public interface UserFetcher {

    rx.Observable<RegisterResponse> fetch(UserRequest.SettingsRequest request);


    class UserFetcherImpl extends BaseSource implements UserFetcher {
        /**
         * Read directly by UserFetchSubscriber through its owner reference.
         */
        UserRequest userFetcher;

        public UserFetcherImpl(Context context,UserRequest fetcher) {
            super(context);
            this.userFetcher = fetcher;
        }


        @Override
        public rx.Observable<RegisterResponse> fetch(UserRequest.SettingsRequest request) {
            return rx.Observable.create(new UserFetchSubscriber(this,request));
        }
    }

}
