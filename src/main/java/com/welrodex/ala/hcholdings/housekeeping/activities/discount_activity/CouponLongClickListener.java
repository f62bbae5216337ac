/*
 * Forwards a long press on a coupon row to the adapter's OnItemActionListener, with the row's
 * position read at press time.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.view.View;

class CouponLongClickListener implements View.OnLongClickListener {
    final CouponAdapter adapter;
    final CouponAdapter.CouponViewHolder holder;

    CouponLongClickListener(CouponAdapter adapter, CouponAdapter.CouponViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int adapterPosition = holder.getAdapterPosition();
        adapter.itemClickListener.onItemLongClick(holder.itemView, adapterPosition);
        // Returning false leaves the long press unconsumed, so the view may still deliver a normal
        // click when the finger is released.
        return false;
    }
}
