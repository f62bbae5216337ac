/*
 * Click handler for one list row that asks the adapter to run showCompleteConfirm for the position
 * captured when the handler was built.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

class ContactServiceClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final int position;

	ContactServiceClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.showCompleteConfirm(position);
	}
}
