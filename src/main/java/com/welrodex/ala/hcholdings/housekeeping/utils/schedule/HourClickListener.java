/*
 * Click listener on an hour row. It stores the row's hour as the adapter's selection, queues a
 * redraw after 300 ms, and reports the hour to any listener.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.schedule;

import android.view.View;

class HourClickListener implements View.OnClickListener{
    final HourSelectAdapter owner;
    final HourSelectAdapter.HourViewHolder holder;

    HourClickListener(HourSelectAdapter owner, HourSelectAdapter.HourViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int p = holder.getAdapterPosition();
        // Row 0 is the header, so row p maps to hours index p - 1 (row 3 selects index 2). Row 0
        // and unbound rows are ignored.
        if(p > 0) {
            owner.selectedIndex = p - 1;
            owner.handler.sendEmptyMessageDelayed(0, 300);
            if(owner.listener != null){
                owner.listener.onHourSelected(owner.hours.get(owner.selectedIndex));
            }
        }
    }
}
