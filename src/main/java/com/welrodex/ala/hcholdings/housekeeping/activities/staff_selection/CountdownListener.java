/*
 * Time-slot listener created by PickStaffPageSubscriber: when the TimeSelectPopup reports a
 * choice, it stores the slot's timestamp as the activity's start time and refreshes the start-time
 * text.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.TimeSelectPopup;

class CountdownListener implements TimeSelectPopup.OnTimeSelectedListener {
    final PickStaffPageSubscriber parent;

    CountdownListener(PickStaffPageSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public void onTimeSelected(TimeSelectPopup.TimeSlot timeSlot) {
        parent.activity.startTime = timeSlot.timestamp;
        parent.activity.refreshStartTimeText();
    }
}
