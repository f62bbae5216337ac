/*
 * Passes a long press on a service row to the adapter's listener, along with the holder's current
 * adapter position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

class ServiceLongClickListener implements View.OnLongClickListener {
    final ServiceAdapter adapter;
    final ServiceAdapter.ServiceHolder holder;

    ServiceLongClickListener(ServiceAdapter adapter, ServiceAdapter.ServiceHolder holder) {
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
