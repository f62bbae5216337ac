/*
 * Time-slot listener for the nurse order screen. It copies the chosen slot's timestamp into the
 * activity's startTime and then asks the activity to refresh its start-time view.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker;

import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.TimeSelectPopup;

class ServiceDetailCallback  implements TimeSelectPopup.OnTimeSelectedListener{

    final ByNurseWorkerOrderActivity activity;

    ServiceDetailCallback(ByNurseWorkerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(TimeSelectPopup.TimeSlot ts) {
        activity.startTime = ts.timestamp;
        activity. refreshStartTimeView();
    }
}
