/*
 * On a chosen time slot, stores its timestamp as the order activity's start time, then refreshes
 * the start-time text; the field is set first so the refresh shows the new value.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.TimeSelectPopup;

class LocationResultListener implements TimeSelectPopup.OnTimeSelectedListener {

    final ByBaoMuWorkerOrderActivity activity;

    LocationResultListener(ByBaoMuWorkerOrderActivity activity0) {
        this.activity = activity0;
    }

    @Override
    public void onTimeSelected(TimeSelectPopup.TimeSlot tSlot) {
        activity.startTime = tSlot.timestamp;
        activity.updateStartTimeText();
    }
}
