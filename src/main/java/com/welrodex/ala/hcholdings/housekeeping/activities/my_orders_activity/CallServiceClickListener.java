/*
 * Click handler that asks the adapter to start a customer-service call; the stored order position
 * is passed along, but callCustomerService ignores it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

class CallServiceClickListener implements View.OnClickListener {
    final int position;
    final OrderListAdapter adapter;

    CallServiceClickListener(OrderListAdapter adapter, int postion) {
        this.adapter = adapter;
        this.position = postion;
    }

    @Override
    public void onClick(View v) {
        adapter.callCustomerService(position);
    }
}
