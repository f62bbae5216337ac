/*
 * Forwards a long click to the adapter's TimeItemListener with the row view and the data index. It
 * then returns false, so the long click is not reported as consumed.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.timepicker;

import android.view.View;

class TimeLongClickListener implements View.OnLongClickListener {
    final TimeWheelAdapter adapter;
    final TimeWheelAdapter.TimeViewHolder holder;
    final int position;

    TimeLongClickListener(TimeWheelAdapter adapter1, TimeWheelAdapter.TimeViewHolder holder2, int position2) {
        this.adapter = adapter1;
        this.holder = holder2;
        this.position = position2;
    }

    @Override
    public boolean onLongClick(View v) {
        this.adapter.listener.onItemLongClick(this.holder.itemView, this.position);
        return false;
    }
}
