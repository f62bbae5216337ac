/*
 * Exposes paged address records as a deferred Observable. fetchRecord captures the key and page
 * number in a RecordFetchSubscriber together with this source. That subscriber runs the
 * connectivity check and the blocking fetch when subscribed.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressListResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AddressFetcher2;

public interface RecordSource {
    rx.Observable<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressListResponse> fetchRecord(String key, int pageNumber);


    class RecordSourceImpl extends BaseSource
            implements RecordSource {

        /**
         * Package-visible so RecordFetchSubscriber can call it through its source reference.
         */
        AddressFetcher2 service;

        public RecordSourceImpl(Context context, AddressFetcher2 service) {
            super(context);
            this.service = service;
        }

        @Override
        public rx.Observable<AddressListResponse> fetchRecord(String key, int pageNumber) {
            // No request happens here; each subscription refetches the same key and page on the
            // subscribing thread.
            return rx.Observable.create(new RecordFetchSubscriber(this,key,pageNumber));
        }
    }
}
