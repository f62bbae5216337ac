package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment;

import android.view.View;

/**
 * Reads the index from holder.getAdapterPosition() when the click happens, rather than capturing it at bind time.
 */
class FavoriteClickListener implements View.OnClickListener {

    final FavoritesAdapter adapter;
    final FavoritesAdapter.ItemViewHolder holder;

    FavoriteClickListener(FavoritesAdapter adapter, FavoritesAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        this.adapter.itemClickListener.onItemClick(holder.itemContainer, position);
    }
}
