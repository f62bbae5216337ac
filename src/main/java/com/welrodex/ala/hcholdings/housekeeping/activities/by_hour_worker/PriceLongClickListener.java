/*
 * Forwards a long press to the adapter's OnPriceClickListener with the current adapter position,
 * header included. It returns false, so the long press is not reported as consumed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

class PriceLongClickListener implements View.OnLongClickListener {
    PriceAdapter.PriceViewHolder holder;
    PriceAdapter adapter;
    PriceLongClickListener(
            PriceAdapter adapter,PriceAdapter.PriceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = holder.getAdapterPosition();
        adapter.listener.onItemLongClick(holder.itemView, position);
        return false;
    }
}
