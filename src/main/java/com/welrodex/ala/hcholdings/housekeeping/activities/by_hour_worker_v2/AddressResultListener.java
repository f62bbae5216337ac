/*
 * Receives the slot picked in a time-select popup and, only for a slot whose code is 0, writes its
 * timestamp into the order activity's start time and refreshes that display.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.TimeSelectPopup;

class AddressResultListener implements TimeSelectPopup.OnTimeSelectedListener {
    private final ByHourOrderActivityV2 activity;

    AddressResultListener(ByHourOrderActivityV2 byHourOrderActivityV2) {
        this.activity = byHourOrderActivityV2;
    }

    @Override
    public void onTimeSelected(TimeSelectPopup.TimeSlot slot) {
        if (slot.code == 0) {
            activity.startTime = slot.timestamp;
            activity.updateStartTime();
        }
    }
}
