/*
 * Forwards a row long press to the adapter's ItemClickListener with the holder's current position.
 * Returning false marks the event as not consumed, so the row's ordinary click handling can still
 * follow.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;

class BaomuLongClickListener implements  View.OnLongClickListener{

    final BaomuAdapter.BaomuViewHolder holder;
    final BaomuAdapter adapter;

    BaomuLongClickListener(BaomuAdapter adapter, BaomuAdapter.BaomuViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = holder.getAdapterPosition();
        adapter.itemListener.onItemLongClick(holder.itemView, position);
        return false;
    }


}
