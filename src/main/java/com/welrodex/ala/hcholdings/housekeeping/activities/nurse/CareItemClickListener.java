/*
 * Row click handler for CareIntroAdapter that reads the holder's adapter position at click time,
 * not bind time, and passes the row view and that position to the adapter's listener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.view.View;

class CareItemClickListener implements View.OnClickListener {
    final CareIntroAdapter adapter;
    final CareIntroAdapter.ItemHolder holder;

    CareItemClickListener(CareIntroAdapter adapter, CareIntroAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        adapter.listener.onItemClick(holder.itemView, pos);
    }

}
