/*
 * Forwards an item click to the adapter's DateItemListener with the row view and the data index,
 * which is the display position taken modulo the day count.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.timepicker;

import android.view.View;

class DateClickListener implements View.OnClickListener {
    final DateWheelAdapter adapter;
    final DateWheelAdapter.DateViewHolder holder;
    final int position;

    DateClickListener(DateWheelAdapter adapter1, DateWheelAdapter.DateViewHolder holder2, int position2) {
        this.adapter = adapter1;
        this.holder = holder2;
        this.position = position2;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onItemClick(this.holder.itemView, this.position);
    }
}
