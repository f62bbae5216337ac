/*
 * Receives the job-stats reply for JobInfoFragment and, on a "0000" code, fills the job view that
 * the fragment saved.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BusinessAddressResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class JobInfoSubscriber extends BaseSubscriber2 {
    final JobInfoFragment fragment;
    JobInfoSubscriber(JobInfoFragment f){
        super();
        this.fragment = f;
    }
    @Override
    public void onNext(Object o) {
        onJobLoaded((BusinessAddressResponse) o);
    }


    public void onJobLoaded(BusinessAddressResponse response) {
        // Other codes are dropped without any message, leaving the job fields as inflated.
        if (!response.getCode().equals("0000")){
            return;
        }
        // jobView is saved in onCreateView before the request starts, so it is set by the time
        // this runs.
        fragment.showJobDetails(fragment.jobView, response.getData());
    }
}
