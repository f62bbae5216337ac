/*
 * Exposes coupon fetching as a cold Observable. fetchCoupon creates a CouponOnSubscribe over this
 * source, whose context backs the network check and whose CouponFetcher performs the request. Each
 * subscription repeats the fetch.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CouponListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CouponFetcher;

import rx.Observable;

public interface CouponSource {
    Observable<CouponListRet> fetchCoupon(CouponFetcher.CouponInput advertisement);


    class CouponSourceImpl extends BaseSource implements CouponSource {
        /**
         * Sets only the context; service stays null, so a later subscription fails with
         * NetworkFailureException unless service is assigned first.
         */
        CouponSourceImpl(Context context){
            super(context);
        }
        CouponFetcher service;
        public CouponSourceImpl(Context p, CouponFetcher service) {
            super(p);
            this.service = service;
        }

        @Override
        public Observable<CouponListRet> fetchCoupon(final CouponFetcher.CouponInput a) {
            // The input is captured now but only used when a subscriber attaches.
            return Observable.create(new CouponOnSubscribe(this,a));
        }
    }
}
