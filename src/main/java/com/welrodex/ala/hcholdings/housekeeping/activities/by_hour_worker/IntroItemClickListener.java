/*
 * Passes a click on an intro row to the adapter's listener with the holder's adapter position,
 * read at click time so it tracks moved rows; it can be RecyclerView.NO_POSITION (-1).
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

class IntroItemClickListener implements View.OnClickListener {
    final IntroContentAdapter adapter;
    final IntroContentAdapter.IntroViewHolder holder;

    IntroItemClickListener(IntroContentAdapter adapter, IntroContentAdapter.IntroViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        adapter.listener.onItemClick(holder.itemView, position);
    }
}
