package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

/**
 * Forwards a row click to the adapter's item listener, reading holder.getAdapterPosition() when the click happens.
 */
class CheckItemClickListener implements View.OnClickListener {
    final CheckAdapter adapter;
    final CheckAdapter.CheckHolder holder;

    CheckItemClickListener(CheckAdapter adapter, CheckAdapter.CheckHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        adapter.itemListener.onItemClick(holder.itemView, pos);
    }
}
