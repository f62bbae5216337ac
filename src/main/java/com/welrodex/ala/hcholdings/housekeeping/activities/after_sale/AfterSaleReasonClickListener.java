/*
 * Turns a tap on a reason row into an onItemClick call on the adapter's listener, passing the row
 * layout and the holder's current adapter position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.view.View;

class AfterSaleReasonClickListener implements View.OnClickListener {
    final AfterSaleReasonAdapter adapter;
    final AfterSaleReasonAdapter.ReasonViewHolder holder;

    AfterSaleReasonClickListener(AfterSaleReasonAdapter adapter, AfterSaleReasonAdapter.ReasonViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, not when the holder was built, so it follows later
        // inserts and removals; it can be RecyclerView.NO_POSITION while the row is leaving.
        int pos = holder.getAdapterPosition();
        adapter.listener.onItemClick(holder.holderLayout, pos);
    }
}
