package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

class HomeItemLongClickListener implements View.OnLongClickListener {
    final HomeAdapter adapter;
    final HomeAdapter.HomeViewHolder holder;

    HomeItemLongClickListener(HomeAdapter adapter, HomeAdapter.HomeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int pos = holder.getAdapterPosition();
        // Sends the row's itemView and holder.getAdapterPosition(). The return value below leaves the press
        // unconsumed.
        adapter.listener.onItemLongClick(holder.itemView, pos);
        return false;
    }
}
