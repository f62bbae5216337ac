/*
 * Forwards a tap on a coupon row to the adapter's OnItemActionListener, together with the row's
 * current position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.view.View;

class CouponClickListener implements View.OnClickListener {
    final CouponAdapter adapter;
    final CouponAdapter.CouponViewHolder holder;

    CouponClickListener(CouponAdapter adapter, CouponAdapter.CouponViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so later inserts or removals are reflected. It can be
        // RecyclerView.NO_POSITION (-1) while a layout is pending.
        int adapterPosition = holder.getAdapterPosition();
        adapter.itemClickListener.onItemClick(holder.itemView, adapterPosition);
    }
}
