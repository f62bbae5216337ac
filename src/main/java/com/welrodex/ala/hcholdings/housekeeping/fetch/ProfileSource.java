/*
 * Loads a HospitalListRet through an AddressFetcher as a lazy Observable; ProfileSourceImpl keeps
 * the fetcher and ProfileSourceSubscriber runs the request once per subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HospitalListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AddressFetcher;

import rx.Observable;

public interface ProfileSource {
    Observable<HospitalListRet> load();

    class ProfileSourceImpl extends BaseSource implements ProfileSource {
        AddressFetcher fetcher;

        /**
         * Leaves fetcher null, so an online subscription ends in NetworkFailureException because
         * the null field is dereferenced inside the try.
         */
        ProfileSourceImpl(Context context) {
            super(context);
        }

        public ProfileSourceImpl(Context context, AddressFetcher fetcher) {
            super(context);
            this.fetcher = fetcher;
        }


        @Override
        public Observable<HospitalListRet> load() {
            return Observable.create(new ProfileSourceSubscriber(this));
        }
    }
}
