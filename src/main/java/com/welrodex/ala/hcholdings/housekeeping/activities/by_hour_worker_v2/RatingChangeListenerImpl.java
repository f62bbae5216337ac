/*
 * Applies a duration picked in the hour popup: the activity stores it, the duration selector moves
 * to match, and the start-time display refreshes afterwards with the new duration in place.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import com.welrodex.ala.hcholdings.housekeeping.utils.a.HourPickerPopup;

class RatingChangeListenerImpl implements HourPickerPopup.OnHourSelectedListener {

    private final ByHourOrderActivityV2 activity;

    RatingChangeListenerImpl(ByHourOrderActivityV2 byHourOrderActivityV2) {
        this.activity = byHourOrderActivityV2;
    }

    @Override
    public void onHourSelected(int selectedHours) {
        activity.updateDuration(selectedHours);
        activity.durationSelector.setSelectedTime((float) selectedHours);
        activity.updateStartTime();
    }
}
