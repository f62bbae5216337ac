/*
 * Declares how a ServiceItemListResponse is obtained as an Observable, and implements it by
 * handing the work to BaseObjectOnSubscribe, which reads this class's fetcher and network check.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceItemListResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.SettingsFetcher;

import rx.Observable;

public interface BaseObjectSource {

    Observable<ServiceItemListResponse> fetch();

    class BaseObjectSourceImpl extends BaseSource implements BaseObjectSource {

        SettingsFetcher fetcher;

        /**
         * Leaves fetcher null. A subscription made while the network is available then fails
         * inside BaseObjectOnSubscribe's try block and arrives as NetworkFailureException.
         */
        BaseObjectSourceImpl(Context context) {
            super(context);
        }

        public BaseObjectSourceImpl(Context context, SettingsFetcher fetcher) {
            super(context);
            this.fetcher = fetcher;
        }

        @Override
        public Observable<ServiceItemListResponse> fetch() {
            return Observable.create(new BaseObjectOnSubscribe(this));
        }
    }


}
