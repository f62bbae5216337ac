/*
 * Receives the hospital list for the selection screen, passes the data to the list adapter on
 * success, and turns the refresh spinner off on every outcome.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HospitalListRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class HospitalListSubscriber extends BaseSubscriber {
    final SelectHospitalActivity activity;

    HospitalListSubscriber(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        loadHospitals((HospitalListRet) o);
    }

    @Override
    public void onError(Throwable e) {
        activity.refreshLayout.setRefreshing(false);
        // Errors reaching here must be BaseException instances for this cast to succeed.
        ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
    }

    @SuppressWarnings("WeakerAccess")
    public void loadHospitals(HospitalListRet result) {
        // Only code "0000" replaces the list; any other code keeps the current rows.
        if (result.getCode().equals("0000")) {
            activity.adapter.updateHospitals(result.getData());
        }
        activity.refreshLayout.setRefreshing(false);
    }
}
