/*
 * Passes a row click to the adapter's item listener with the holder's position, read when the
 * click happens rather than when this forwarder was made.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.view.View;

class OrderItemClickForwarder implements View.OnClickListener {
    final OrderListAdapter adapter;
    final OrderListAdapter.OrderViewHolder holder;

    OrderItemClickForwarder(OrderListAdapter adapter, OrderListAdapter.OrderViewHolder vh) {
        this.adapter = adapter;
        this.holder = vh;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v, holder.position);
    }
}
