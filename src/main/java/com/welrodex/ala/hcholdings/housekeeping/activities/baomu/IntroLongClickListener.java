/*
 * Passes a long press on an intro row to the adapter's listener, along with the holder's current
 * adapter position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

class IntroLongClickListener implements View.OnLongClickListener {
    final IntroAdapter adapter;
    final IntroAdapter.IntroHolder holder;

    IntroLongClickListener(IntroAdapter adapter, IntroAdapter.IntroHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int pos = holder.getAdapterPosition();
        adapter.listener.onItemLongClick(holder.itemView, pos);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
