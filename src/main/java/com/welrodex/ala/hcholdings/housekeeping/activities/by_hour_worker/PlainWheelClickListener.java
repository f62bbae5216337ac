/*
 * Reports a click on a plain wheel row to the adapter's listener with the position fixed when the
 * row was bound, which here is both the adapter position and the list index.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

class PlainWheelClickListener implements View.OnClickListener {
    final PlainWheelTextAdapter adapter;
    final PlainWheelTextAdapter.PlainWheelViewHolder holder;
    final int position;

    PlainWheelClickListener(PlainWheelTextAdapter adapter, PlainWheelTextAdapter.PlainWheelViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }



    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(holder.itemView, position);
    }
}
