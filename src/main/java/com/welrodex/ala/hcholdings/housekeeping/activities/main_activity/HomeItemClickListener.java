package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

class HomeItemClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    final HomeAdapter.HomeViewHolder holder;

    HomeItemClickListener(HomeAdapter adapter, HomeAdapter.HomeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        // Sends the row's itemView, not the clicked container, with the value of holder.getAdapterPosition().
        adapter.listener.onItemClick(holder.itemView, pos);
    }
}
