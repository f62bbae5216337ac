/*
 * Turns a long press on a reason row into an onItemLongClick call on the adapter's listener,
 * passing the row layout and the holder's current adapter position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.view.View;

class AfterSaleReasonLongClickListener implements View.OnLongClickListener {
    final AfterSaleReasonAdapter adapter;
    final AfterSaleReasonAdapter.ReasonViewHolder holder;

    AfterSaleReasonLongClickListener(AfterSaleReasonAdapter adapter, AfterSaleReasonAdapter.ReasonViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int pos = holder.getAdapterPosition();
        adapter.listener.onItemLongClick(holder.holderLayout, pos);
        // Returning false leaves the long press unconsumed, so the framework can still deliver the
        // ordinary click when the finger lifts.
        return false;
    }
}
