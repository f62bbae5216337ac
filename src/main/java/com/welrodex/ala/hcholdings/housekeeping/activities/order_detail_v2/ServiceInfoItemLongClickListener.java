package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

/**
 * Passes a row long press to the adapter's listener.
 */
class ServiceInfoItemLongClickListener implements View.OnLongClickListener{

    final ServiceInfoAdapter adapter;
    final ServiceInfoAdapter.ServiceInfoHolder holder;

    ServiceInfoItemLongClickListener(ServiceInfoAdapter adapter,ServiceInfoAdapter.ServiceInfoHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int itemPosition = holder.getAdapterPosition();
        adapter.listener.onItemLongClick(holder.itemView, itemPosition);
        // Returning true consumes the long press, so releasing the finger does not also
        // deliver a normal click.
        return true;
    }
}
