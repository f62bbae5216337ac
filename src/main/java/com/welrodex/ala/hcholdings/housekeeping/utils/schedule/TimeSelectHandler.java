/*
 * Handles the time popup's delayed messages: show opens the popup and cancel dismisses it. Confirm
 * dismisses it and, when a listener is set, builds a TimeSlot from the selected day and hour.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.schedule;

import android.os.Handler;
import android.os.Message;

class TimeSelectHandler extends Handler{
    final TimeSelectPopup owner;
    TimeSelectHandler(TimeSelectPopup owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == TimeSelectPopup.MSG_SHOW) {
            owner.show();
        }

        if (msg.what == TimeSelectPopup.MSG_CONFIRM) {
            owner.popup.dismiss();
            if(owner.listener != null){
                int selectedDay = owner.dayAdapter.getSelectedDay();
                float selectedHour = owner.hourAdapter.getSelectedHour();
                // A negative hour means the hour list was empty, so the result carries CODE_NONE
                // and timestamp 0 instead of a time.
                TimeSelectPopup.TimeSlot result = selectedHour < 0 ? new TimeSelectPopup.TimeSlot(TimeSelectPopup.TimeSlot.CODE_NONE,0) :TimeSelectPopup.TimeSlot.fromDayAndHour(selectedDay, selectedHour);
                owner.listener.onTimeSelected(result);
            }
        }

        if (msg.what == TimeSelectPopup.MSG_CANCEL) {
            owner.popup.dismiss();
        }
    }
}
