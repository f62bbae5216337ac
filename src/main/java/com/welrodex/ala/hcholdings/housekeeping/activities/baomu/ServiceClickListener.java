package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

/**
 * Forwards a row click to the adapter's listener, reading holder.getAdapterPosition() when the click happens.
 */
class ServiceClickListener implements View.OnClickListener {
    final ServiceAdapter adapter;
    final ServiceAdapter.ServiceHolder holder;

    ServiceClickListener(ServiceAdapter adapter, ServiceAdapter.ServiceHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        adapter.listener.onItemClick(holder.itemView, pos);
    }
}
