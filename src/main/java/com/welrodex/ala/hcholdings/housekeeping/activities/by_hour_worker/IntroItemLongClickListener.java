/*
 * Passes a long click on an intro row to the adapter's listener with the adapter position read at
 * click time, then returns false, so the event is not consumed and may still count as a click.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

class IntroItemLongClickListener implements View.OnLongClickListener {
    final IntroContentAdapter adapter;
    final IntroContentAdapter.IntroViewHolder holder;

    IntroItemLongClickListener(IntroContentAdapter adapter, IntroContentAdapter.IntroViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = holder.getAdapterPosition();
        adapter.listener.onItemLongClick(holder.itemView, position);
        return false;
    }
}
