/*
 * Click handler that forwards to the adapter's customer-service call; the order position saved at
 * bind time is passed but callCustomerService does not use it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

class CallServiceRecordListener implements View.OnClickListener {
    final int position;
    final OrderListAdapter adapter;

    CallServiceRecordListener(OrderListAdapter adapter, int postion) {
        this.adapter = adapter;
        this.position = postion;
    }

    @Override
    public void onClick(View v) {
        adapter.callCustomerService(position);
    }
}
