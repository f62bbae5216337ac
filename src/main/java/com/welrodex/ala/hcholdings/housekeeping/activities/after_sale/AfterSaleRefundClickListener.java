/*
 * Turns a tap on a refund row into an onItemClick call on the adapter's listener, passing the row
 * view and the holder's current adapter position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.view.View;

class AfterSaleRefundClickListener implements View.OnClickListener {
    final AfterSaleRefundAdapter adapter;
    final AfterSaleRefundAdapter.RefundViewHolder holder;

    AfterSaleRefundClickListener(AfterSaleRefundAdapter adapter, AfterSaleRefundAdapter.RefundViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the position matches the current data; it can be
        // RecyclerView.NO_POSITION while the row is being removed.
        int pos = holder.getAdapterPosition();
        adapter.listener.onItemClick(holder.itemView, pos);
    }
}
