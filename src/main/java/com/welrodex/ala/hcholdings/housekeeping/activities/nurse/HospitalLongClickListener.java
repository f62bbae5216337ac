/*
 * Long-press handler for HospitalListAdapter rows that reports the holder's current adapter
 * position to the adapter's listener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.view.View;

class HospitalLongClickListener implements View.OnLongClickListener {
    final HospitalListAdapter adapter;
    final HospitalListAdapter.HospitalHolder holder;

    HospitalLongClickListener(HospitalListAdapter adapter, HospitalListAdapter.HospitalHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int pos = holder.getAdapterPosition();
        adapter.listener.onItemLongClick(holder.itemView, pos);
        // Returning false leaves the long press unconsumed, so a normal click is still delivered
        // afterwards.
        return false;
    }
}
