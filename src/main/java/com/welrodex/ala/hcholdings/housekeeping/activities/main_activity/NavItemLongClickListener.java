package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

/**
 * Forwards a long press to the adapter's listener with the item view and holder.getAdapterPosition().
 */
class NavItemLongClickListener implements View.OnLongClickListener {
    final NavigationAdapter adapter;
    final NavigationAdapter.NavigationViewHolder holder;

    NavItemLongClickListener(NavigationAdapter adapter, NavigationAdapter.NavigationViewHolder holder) {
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
