/*
 * Click handler for one list row that asks the adapter to run callCustomerService for the position
 * fixed when the handler was built.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

class CancelOrderTapListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final int position;

	CancelOrderTapListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.callCustomerService(position);
	}
}
