/*
 * Reports a click on an offset wheel row to the adapter's listener with the index fixed at bind
 * time, which is the adapter position modulo 48, such as 4 for row 100.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

class OffsetWheelClickListener implements View.OnClickListener {
    final OffsetWheelTextAdapter adapter;
    final OffsetWheelTextAdapter.OffsetWheelViewHolder holder;
    final int position;

    OffsetWheelClickListener(OffsetWheelTextAdapter adapter, OffsetWheelTextAdapter.OffsetWheelViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(holder.itemView, position);
    }
}
