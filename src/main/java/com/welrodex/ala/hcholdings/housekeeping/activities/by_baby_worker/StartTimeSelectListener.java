/*
 * Stores the timestamp of a picked time slot as the activity's start time, then refreshes the
 * label; the order matters because the label is built from startTime.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.TimeSelectPopup;

class StartTimeSelectListener implements TimeSelectPopup.OnTimeSelectedListener
{
    final ByBabyWorkerOrderActivity activity;

    StartTimeSelectListener(ByBabyWorkerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(TimeSelectPopup.TimeSlot ts)
    {
        activity.startTime = ts.timestamp;
        activity.updateStartTimeText();
    }
}
