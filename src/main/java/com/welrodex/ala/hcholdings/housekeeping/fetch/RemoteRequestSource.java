/*
 * Exposes company detail fetching as a lazy Observable. fetch binds the request and this source,
 * which holds the context and the CompanyContract service, into a RemoteRequestOnSubscribe. The
 * request is sent on each subscription, not when fetch is called.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ShopDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CompanyContract;

import rx.Observable;

public interface RemoteRequestSource {
    public Observable<ShopDetailRet> fetch(CompanyContract.CompanyRequest request);
    class RemoteRequestSourceImpl extends BaseSource implements RemoteRequestSource{

        CompanyContract service;

        /**
         * The only constructor, so every instance gets the context and the service at the same
         * time.
         */
        public RemoteRequestSourceImpl(Context p, CompanyContract service) {
            super(p);
            this.service = service;
        }

        @Override
        public Observable<ShopDetailRet> fetch(final CompanyContract.CompanyRequest request) {

            // Creates a fresh OnSubscribe per call, so each returned Observable carries its own
            // request.
            return Observable.create(new RemoteRequestOnSubscribe(this, request));
        }
    }

}
