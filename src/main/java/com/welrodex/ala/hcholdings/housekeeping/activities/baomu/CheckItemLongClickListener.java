/*
 * Passes a long press on a row to the adapter's itemListener, along with the holder's current
 * adapter position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

class CheckItemLongClickListener implements View.OnLongClickListener {
    final CheckAdapter adapter;
    final CheckAdapter.CheckHolder holder;

    CheckItemLongClickListener(CheckAdapter adapter, CheckAdapter.CheckHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int pos = holder.getAdapterPosition();
        adapter.itemListener.onItemLongClick(holder.itemView, pos);
        // Returning false reports the long press as not consumed by this listener.
        return false;
    }
}
