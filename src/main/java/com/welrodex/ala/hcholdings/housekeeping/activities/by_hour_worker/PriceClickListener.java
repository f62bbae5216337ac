/*
 * Forwards a row click to the adapter's OnPriceClickListener. The position is read at click time,
 * header included, so changes made since binding are reflected. PriceAdapter creates this listener
 * only while a listener is registered.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

class PriceClickListener implements View.OnClickListener {
    PriceAdapter.PriceViewHolder holder;
    PriceAdapter adapter;
    PriceClickListener(PriceAdapter adapter,PriceAdapter.PriceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        adapter.listener.onItemClick(holder.itemView, position);
    }
}
