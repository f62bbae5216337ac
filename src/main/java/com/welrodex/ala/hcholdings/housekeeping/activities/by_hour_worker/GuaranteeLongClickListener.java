/*
 * Forwards a long press on a guarantee row to the adapter's listener, with the position read at
 * press time. Returning false reports the press as unhandled, so the view also delivers an
 * ordinary click when the finger lifts.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

class GuaranteeLongClickListener implements View.OnLongClickListener {
    final GuaranteeAdapter adapter;
    final GuaranteeAdapter.GuaranteeHolder holder;

    GuaranteeLongClickListener(GuaranteeAdapter adapter, GuaranteeAdapter.GuaranteeHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = holder.getAdapterPosition();
        adapter.listener.onItemLongClick(this.holder.itemView, position);

        return false;
    }
}
