/*
 * Forwards a row long click to the adapter's itemActionListener, passing the row view and the
 * holder's current adapter position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.about_us;

import android.view.View;

class ViewHolderLongClickListener implements View.OnLongClickListener {
    final AboutUsListAdapter adapter;
    final AboutUsListAdapter.AboutUsViewHolder viewHolder;

    ViewHolderLongClickListener(AboutUsListAdapter adapter, AboutUsListAdapter.AboutUsViewHolder viewHolder) {

        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = this.viewHolder.getAdapterPosition();
        this.adapter.itemActionListener.onItemLongClick(this.viewHolder.itemView, position);
        // Returning false leaves the long press unconsumed, so the view may also deliver a normal
        // click when the press ends.
        return false;
    }
}
