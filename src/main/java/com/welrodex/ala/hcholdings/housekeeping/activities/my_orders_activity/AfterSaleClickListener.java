/*
 * Click handler that opens the after-sale screen for the order at the position stored at bind
 * time, and passes that order's numeric id as a string.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;

class AfterSaleClickListener implements View.OnClickListener {

    final int position;
    final OrderListAdapter adapter;

    AfterSaleClickListener(OrderListAdapter adapter, int orderPositon) {
        this.adapter = adapter;
        position = orderPositon;
    }

    @Override
    public void onClick(View v) {
        // The order is looked up only when clicked, so the position must still be in range of the
        // adapter's current list.
        AfterSaleActivity.startByOrderId(adapter.activity, (adapter.orders.get(position).getId() + ""));
    }
}
