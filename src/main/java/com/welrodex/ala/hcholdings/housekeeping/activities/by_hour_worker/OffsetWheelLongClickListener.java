/*
 * Reports a long click on an offset wheel row with the bind-time list index (position modulo 48)
 * and returns false, so the event is not consumed and the view may still treat it as a click.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

class OffsetWheelLongClickListener implements View.OnLongClickListener {
    final OffsetWheelTextAdapter adapter;
    final OffsetWheelTextAdapter.OffsetWheelViewHolder holder;
    final int position;

    OffsetWheelLongClickListener(OffsetWheelTextAdapter adapter, OffsetWheelTextAdapter.OffsetWheelViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(holder.itemView, position);
        return false;
    }
}
