/*
 * Per-row click listener created by PoiListAdapter. It forwards a tap and the row's current
 * position to the adapter's itemListener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

class PoiItemClickListener implements View.OnClickListener{
    final PoiListAdapter adapter;
    final PoiListAdapter.PoiViewHolder holder;
    PoiItemClickListener(PoiListAdapter adapter, PoiListAdapter.PoiViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // The position is read at click time rather than bind time, so it stays correct after rows
        // move.
        int position = holder.getAdapterPosition();
        adapter.itemListener.onItemClick(holder.itemView, position);
    }
}
