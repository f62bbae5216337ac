/*
 * Exposes sending a code as an Observable of LoginResult; fetch wraps this service and the params
 * in a RequestFetchOnSubscribe, so the request is made on each subscription rather than when fetch
 * is called.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.LoginResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.SendCodeContract;

import rx.Observable;

public interface RequestFetchService {
    Observable<LoginResult> fetch(final SendCodeContract.SendCodeParams request);

    class RequestFetchServiceImpl extends BaseSource implements RequestFetchService {
        SendCodeContract fetcher;

        /**
         * Unlike the other services here, this class has only one constructor, and it takes the
         * fetcher.
         */
        public RequestFetchServiceImpl(final Context context, final SendCodeContract fetcher) {
            super(context);

            this.fetcher = fetcher;
        }

        @Override
        public Observable<LoginResult> fetch(final SendCodeContract.SendCodeParams request) {
            return Observable.create(new RequestFetchOnSubscribe(this, request));
        }
    }
}
