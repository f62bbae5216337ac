/*
 * Click handler for one row that asks the adapter to run showCancelConfirm for the position
 * captured when the handler was built.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

class PayOrderTapListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final int position;

	PayOrderTapListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.showCancelConfirm(position);
	}
}
