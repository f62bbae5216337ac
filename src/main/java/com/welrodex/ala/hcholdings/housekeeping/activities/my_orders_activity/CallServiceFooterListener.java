/*
 * Click handler for a row's contact button that starts the adapter's customer-service call; the
 * position it keeps is handed over but callCustomerService does not read it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

class CallServiceFooterListener implements View.OnClickListener {
    final int position;
    final OrderListAdapter adapter;

    CallServiceFooterListener(OrderListAdapter adapter, int postion) {
        this.adapter = adapter;
        this.position = postion;
    }

    @Override
    public void onClick(View v) {
        adapter.callCustomerService(position);
    }
}
