/*
 * Passes a long press on a PlainWheelTextAdapter row to that adapter's listener, which must be
 * set. It reports the position fixed at construction, not the holder's current one. Returning
 * false leaves the press unhandled, so a click can follow.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

class ServiceLongClickListener implements View.OnLongClickListener {

    final PlainWheelTextAdapter owner;
    final PlainWheelTextAdapter.PlainWheelViewHolder holder;
    final int position;

    ServiceLongClickListener(PlainWheelTextAdapter owner, PlainWheelTextAdapter.PlainWheelViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.listener.onItemLongClick(holder.itemView, position);
        return false;
    }
}
