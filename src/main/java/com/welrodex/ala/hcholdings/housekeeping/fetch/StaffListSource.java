/*
 * Exposes the staff list query as an Observable of StaffRepoListResponse under the name
 * fetchStaffList rather than fetch. StaffListSourceImpl keeps the StaffListFetcher that
 * StaffListOnSubscribe reads on each subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffListFetcher;

import rx.Observable;

public interface StaffListSource {

    Observable<StaffRepoListResponse> fetchStaffList(StaffListFetcher.StaffListRequest request);

    class StaffListSourceImpl extends BaseSource implements StaffListSource {

        /**
         * Package-private for StaffListOnSubscribe. It stays null when the Context-only
         * constructor is used, and a subscription made while the network is up then reports
         * NetworkFailureException.
         */
        StaffListFetcher staffListFetcher;

        StaffListSourceImpl(Context context) {
            super(context);
        }

        public StaffListSourceImpl(Context context, StaffListFetcher staffListFetcher) {
            super(context);
            this.staffListFetcher = staffListFetcher;
        }

        @Override
        public Observable<StaffRepoListResponse> fetchStaffList(StaffListFetcher.StaffListRequest request) {
            return Observable.create(new StaffListOnSubscribe(this, request));
        }
    }


}
