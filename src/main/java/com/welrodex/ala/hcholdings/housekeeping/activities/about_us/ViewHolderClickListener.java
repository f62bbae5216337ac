/*
 * Forwards a row click to the adapter's itemActionListener, passing the row view and the holder's
 * adapter position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.about_us;

import android.view.View;

class ViewHolderClickListener implements View.OnClickListener {
    final AboutUsListAdapter adapter;
    final AboutUsListAdapter.AboutUsViewHolder viewHolder;

    ViewHolderClickListener(AboutUsListAdapter adapter, AboutUsListAdapter.AboutUsViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so it reflects inserts or removals made since the row was bound.
        int position = this.viewHolder.getAdapterPosition();
        this.adapter.itemActionListener.onItemClick(this.viewHolder.itemView, position);
    }
}
