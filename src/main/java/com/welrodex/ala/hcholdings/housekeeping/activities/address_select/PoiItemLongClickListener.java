/*
 * Per-row long-press listener created by PoiListAdapter. It forwards the press and the row's
 * current position to the adapter's itemListener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

class PoiItemLongClickListener implements View.OnLongClickListener{
    final PoiListAdapter adapter;
    final PoiListAdapter.PoiViewHolder holder;
    PoiItemLongClickListener(PoiListAdapter adapter, PoiListAdapter.PoiViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public boolean onLongClick(View v) {
        int position = holder.getAdapterPosition();
        adapter.itemListener.onItemLongClick(holder.itemView,position);
        // Returning false leaves the long press unconsumed, so the row's click handler may also
        // run when the finger lifts.
        return false;
    }
}
