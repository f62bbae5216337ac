/*
 * Turns a long press on a refund row into an onItemLongClick call on the adapter's listener,
 * passing the row view and the holder's current adapter position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.view.View;

class AfterSaleRefundLongClickListener implements View.OnLongClickListener {
    final AfterSaleRefundAdapter adapter;
    final AfterSaleRefundAdapter.RefundViewHolder holder;

    AfterSaleRefundLongClickListener(AfterSaleRefundAdapter adapter, AfterSaleRefundAdapter.RefundViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int pos = holder.getAdapterPosition();
        adapter.listener.onItemLongClick(holder.itemView, pos);
        // False leaves the press unconsumed, so the framework can still deliver a normal click
        // when the finger lifts.
        return false;
    }
}
