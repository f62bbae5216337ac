/*
 * Handles a tap on a coupon row in a selectable adapter: it records the row as selected, rebinds
 * all rows so the indicator moves, and then passes the coupon to the adapter's click callback if
 * one is set.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.view.View;

class CouponItemClickListener2 implements  View.OnClickListener {
    final CouponAdapter2.CouponViewHolder holder;
    final CouponAdapter2 adapter;

    CouponItemClickListener2(CouponAdapter2 adapter,CouponAdapter2.CouponViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = holder.position;
        adapter.notifyDataSetChanged();
        if(adapter.itemClickListener != null) adapter.itemClickListener.onCouponClick(adapter.coupons.get(adapter.selectedPosition));
    }
}
