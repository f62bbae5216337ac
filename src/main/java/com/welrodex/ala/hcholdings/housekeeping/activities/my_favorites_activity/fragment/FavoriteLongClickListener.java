/*
 * Forwards a long press on a row to the adapter's item listener, with the holder's position at the
 * moment of the press.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment;

import android.view.View;

class FavoriteLongClickListener implements View.OnLongClickListener {

    final FavoritesAdapter adapter;
    final FavoritesAdapter.ItemViewHolder holder;

    FavoriteLongClickListener(FavoritesAdapter adapter, FavoritesAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = holder.getAdapterPosition();
        this.adapter.itemClickListener.onItemLongClick(holder.itemContainer, position);
        // Returning false leaves the long press unconsumed, so the view can still deliver its
        // click when the press ends.
        return false;
    }
}
