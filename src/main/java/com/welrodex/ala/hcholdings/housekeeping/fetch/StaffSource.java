/*
 * Declares a staff operation call that returns an Observable of BaseResult. StaffSourceImpl holds
 * the StaffRepo and BaseSource context and hands both to StaffOnSubscribe for each subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffRepo;

import rx.Observable;

public interface StaffSource {

    Observable<BaseResult> fetch(StaffRepo.StaffOperation request);

    class StaffSourceImpl extends BaseSource implements StaffSource {

        StaffRepo staffFetcher;

        StaffSourceImpl(Context context) {
            super(context);
        }

        public StaffSourceImpl(Context context, StaffRepo staffFetcher) {
            super(context);
            this.staffFetcher = staffFetcher;
        }

        @Override
        public Observable<BaseResult> fetch(StaffRepo.StaffOperation request) {
            // Returns immediately; the operation is applied when something subscribes to the
            // Observable.
            return Observable.create(new StaffOnSubscribe(this, request));
        }
    }


}
