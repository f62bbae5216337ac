/*
 * Card click handler that forwards the view and the holder's current adapter position to the
 * adapter's item click listener, so the position follows the row after list changes. It is
 * attached only if that listener was set when the holder was made.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final OrderListAdapter.OrderViewHolder holder;

    ItemClickListener(OrderListAdapter adapter, OrderListAdapter.OrderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}
