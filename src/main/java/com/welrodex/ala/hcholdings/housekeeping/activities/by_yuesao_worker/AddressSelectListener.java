/*
 * Receives a chosen time slot from TimeSelectPopup, stores its timestamp as the order activity's
 * start time, then asks the activity to refresh the start-time text.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker;

import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.TimeSelectPopup;

class AddressSelectListener implements TimeSelectPopup.OnTimeSelectedListener
{
    final ByYueSaoWorkerOrderActivity activity;

    AddressSelectListener(ByYueSaoWorkerOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(TimeSelectPopup.TimeSlot timeSlot)
    {
        activity.startTime = timeSlot.timestamp;
        activity.updateStartTimeText();
    }
}
