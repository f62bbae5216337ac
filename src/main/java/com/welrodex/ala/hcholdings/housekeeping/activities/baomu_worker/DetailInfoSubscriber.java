/*
 * Receives the worker profile reply, stores it on the activity, and has both the activity header
 * and the basic-info fragment show it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerProfileObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderResultResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;

class DetailInfoSubscriber extends BaseSubscriber {

    final BaomuDetailActivity activity;
    DetailInfoSubscriber(BaomuDetailActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes an OrderResultResponse; the result code is not checked before the data
        // is used.
        onDetailLoaded((OrderResultResponse) o);
    }

    public void onDetailLoaded(OrderResultResponse baoresponse){
        WorkerProfileObject profileObject =  baoresponse.getData();
        // Stored first, because JobInfoFragment reads activity.profile when it displays job
        // details.
        activity.profile = profileObject;
        activity.showProfile(activity.profile);
        // basicFragment is dereferenced here, so it must be set before the reply arrives.
        activity.basicFragment.bindProfile(activity.profile);
    }
}
