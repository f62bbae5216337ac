package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

class TextItemClickListener implements View.OnClickListener {
    final TextAdapter adapter;
    final TextAdapter.TextViewHolder holder;

    TextItemClickListener(TextAdapter adapter, TextAdapter.TextViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        // Sends the row's itemView and the value of holder.getAdapterPosition() to the adapter's listener.
        adapter.listener.onItemClick(holder.itemView, pos);
    }
}
