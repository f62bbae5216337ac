/*
 * Exposes the address-based business query as a lazy Observable. query only packages the source
 * and the address into a BusinessQueryOnSubscribe, and nothing is sent until a subscriber arrives.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserAddressObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BusinessQueryFetcher;

import rx.Observable;

public interface BusinessQuerySource {

    public Observable<BaseResult> query(UserAddressObject query);

    public class BusinessQuerySourceImpl extends BaseSource implements BusinessQuerySource {

        BusinessQueryFetcher fetcher;

        /**
         * Leaves fetcher null; unless package code assigns it, a subscription fails inside the try
         * and reports NetworkFailureException.
         */
        BusinessQuerySourceImpl(Context context) {
            super(context);
        }

        public BusinessQuerySourceImpl(Context context, BusinessQueryFetcher fetcher) {
            super(context);
            this.fetcher = fetcher;
        }

        @Override
        public Observable<BaseResult> query(UserAddressObject query) {
            return Observable.create(new BusinessQueryOnSubscribe(this, query));
        }
    }

}
