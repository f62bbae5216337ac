/*
 * Reacts to a day pick by reloading the hour list with that day's slots from the popup's
 * ServiceSlots. It then scrolls the hour list back to its first row.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.schedule;

import android.support.v7.widget.LinearLayoutManager;

class DayChangeListener implements DaySelectAdapter.DaySelectListener{
    final TimeSelectPopup owner;
    DayChangeListener(TimeSelectPopup owner) {
        this.owner = owner;
    }
    @Override
    public void onDaySelected(int day) {
        owner.hourAdapter.setHours(owner.slots.slotsForDay(day), owner.slots.getStartTime());
        LinearLayoutManager lm = (LinearLayoutManager) owner.hourList.getLayoutManager();
        lm.scrollToPositionWithOffset(0, 0);
    }
}
