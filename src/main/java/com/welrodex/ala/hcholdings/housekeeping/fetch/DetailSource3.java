/*
 * Offers service details looked up by id as a deferred Observable. The subscription work is
 * delegated to an AboutUsOnSubscribe built from this source and the id, and that object runs when
 * a subscriber arrives.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceDetailFetcher;

public interface DetailSource3 {

    rx.Observable<ServiceDetailResponse> fetchDetail(String input);

    class DetailSourceImpl extends BaseSource
            implements DetailSource3 {

        /**
         * Package-visible so the subscription object can reach the fetcher through this source.
         */
        ServiceDetailFetcher service;

        /**
         * Leaves service unset; it must be assigned before fetchDetail's Observable is subscribed.
         */
        DetailSourceImpl(Context context) {
            super(context);
        }

        public DetailSourceImpl(Context context, ServiceDetailFetcher service) {
            super(context);
            this.service = service;
        }

        @Override
        public rx.Observable<ServiceDetailResponse> fetchDetail(String id) {
            // The id is captured now, but no request is made until subscription, and each
            // subscription repeats it.
            return rx.Observable.create(new AboutUsOnSubscribe(this, id));
        }
    }
}
