/*
 * Applies a tap to the row position saved on the holder at bind time, then refreshes the whole
 * list so every row repaints. In single mode this also clears the previously selected row.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.view.View;

class DemandItemClickListener implements android.view.View.OnClickListener {
    final DemandAdapter adapter;
    final DemandAdapter.DemandViewHolder holder;

    DemandItemClickListener(DemandAdapter adapter, DemandAdapter.DemandViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.toggleSelection(holder.position);
        adapter.notifyDataSetChanged();
    }
}
