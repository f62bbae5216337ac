/*
 * Passes a click on a BulletListAdapter row to the adapter's listener with the holder's adapter
 * position, read at click time; it can be RecyclerView.NO_POSITION (-1).
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final BulletListAdapter adapter;
    final BulletListAdapter.BulletViewHolder holder;

    ItemClickListener(BulletListAdapter adapter, BulletListAdapter.BulletViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        adapter.listener.onItemClick(holder.itemView, position);
    }
}
