/*
 * Forwards a tap on a row's action button to the adapter's item click listener. The position is
 * read from the holder at click time, so it follows rows that moved after binding.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

class ItemChildClickListener implements View.OnClickListener {
    final PaymentRecAdapter adapter;
    final PaymentRecAdapter.PaymentViewHolder holder;

    ItemChildClickListener(PaymentRecAdapter adapter, PaymentRecAdapter.PaymentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}
