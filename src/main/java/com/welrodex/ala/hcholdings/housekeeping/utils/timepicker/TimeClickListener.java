/*
 * Forwards an item click to the adapter's TimeItemListener with the row view and the data index,
 * which is the display position taken modulo the value count.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.timepicker;

import android.view.View;

class TimeClickListener implements View.OnClickListener {
    final TimeWheelAdapter adapter;
    final TimeWheelAdapter.TimeViewHolder holder;
    final int position;

    TimeClickListener(TimeWheelAdapter adapter1, TimeWheelAdapter.TimeViewHolder holder2, int position2) {
        this.adapter = adapter1;
        this.holder = holder2;
        this.position = position2;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onItemClick(this.holder.itemView, this.position);
    }
}
