/*
 * Click listener on a day row. It records the row as the adapter's selection, tells any day
 * listener the day value, and asks for a redraw 300 ms later.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.schedule;

import android.view.View;

class DayClickListener implements View.OnClickListener{
    final DaySelectAdapter owner;
    final DaySelectAdapter.DayViewHolder holder;
    DayClickListener(DaySelectAdapter owner, DaySelectAdapter.DayViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        int p = holder.getAdapterPosition();
        // A negative position means the holder is no longer bound to a row, so the click is
        // ignored.
        if(p < 0) {
            return;
        }
        owner.selectedIndex = p;
        if(owner.selectListener != null){
            owner.selectListener.onDaySelected(owner.days.get(owner.selectedIndex));
        }
        owner.handler.sendEmptyMessageDelayed(0, 300);
    }
}
