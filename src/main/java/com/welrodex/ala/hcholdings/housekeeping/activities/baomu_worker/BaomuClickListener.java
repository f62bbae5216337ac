/*
 * Forwards a row tap to the adapter's ItemClickListener, reading the holder's adapter position at
 * click time, not the position the row had when it was bound.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;

class BaomuClickListener implements  View.OnClickListener{
    final BaomuAdapter.BaomuViewHolder holder;
    final BaomuAdapter adapter;

    BaomuClickListener(BaomuAdapter adapter, BaomuAdapter.BaomuViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        adapter.itemListener.onItemClick(holder.itemView, position);
    }
}
