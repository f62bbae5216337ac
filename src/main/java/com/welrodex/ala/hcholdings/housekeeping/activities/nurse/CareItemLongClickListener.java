/*
 * Long-press handler for CareIntroAdapter rows that reports the holder's current adapter position
 * to the adapter's listener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.view.View;

class CareItemLongClickListener implements View.OnLongClickListener {
    final CareIntroAdapter adapter;
    final CareIntroAdapter.ItemHolder holder;

    CareItemLongClickListener(CareIntroAdapter introAdapter, CareIntroAdapter.ItemHolder holder) {
        this.adapter = introAdapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        int pos = holder.getAdapterPosition();
        adapter.listener.onItemLongClick(holder.itemView, pos);
        // Returning false leaves the event unconsumed, so Android still delivers a normal click
        // when the finger lifts.
        return false;
    }
}
