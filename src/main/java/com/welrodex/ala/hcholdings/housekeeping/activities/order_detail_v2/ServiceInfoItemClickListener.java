/*
 * Forwards a row click to the adapter's listener, along with the holder's adapter position read at
 * click time, so the index stays right after items are inserted or moved.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class ServiceInfoItemClickListener implements View.OnClickListener{

    final ServiceInfoAdapter adapter;
    final ServiceInfoAdapter.ServiceInfoHolder holder;

    ServiceInfoItemClickListener(ServiceInfoAdapter adapter,ServiceInfoAdapter.ServiceInfoHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        int itemPosition = holder.getAdapterPosition();
         adapter.listener.onItemClick(holder.itemView, itemPosition);
    }
}
