/*
 * Receives the slot chosen in TimeSelectPopup and stores its timestamp as the move start time on
 * MoveOrderActivity_v2.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.TimeSelectPopup;

class PaymentSelectionListener implements TimeSelectPopup.OnTimeSelectedListener {

    final MoveOrderActivity_v2 activity;

    PaymentSelectionListener(MoveOrderActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(TimeSelectPopup.TimeSlot timeSlot) {
        // The field is set before the text update is requested, so the update runs after the new
        // value is in place.
        activity.startTime = timeSlot.timestamp;
        activity.updateStartTimeText();
    }
}
