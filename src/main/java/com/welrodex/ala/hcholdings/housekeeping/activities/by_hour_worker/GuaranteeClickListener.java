/*
 * Forwards a tap on a guarantee row to the adapter's listener, with the position read at click
 * time so it follows item moves. That position can be RecyclerView.NO_POSITION while a change is
 * pending.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

class GuaranteeClickListener implements View.OnClickListener {
    final GuaranteeAdapter adapter;
    final GuaranteeAdapter.GuaranteeHolder holder;

    GuaranteeClickListener(GuaranteeAdapter adapter, GuaranteeAdapter.GuaranteeHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        adapter.listener.onItemClick(this.holder.itemView, position);
    }
}
