/*
 * Opens the order detail screen for a tapped row, reading that row's id and order type from the
 * activity's adapter. The separate row-button callback has an empty body.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.order_detail.OrderDetailActivity;

class OrderDetailOpener implements OrderListAdapter.OnItemClickListener {
	final OrdersActivity activity;

	OrderDetailOpener(OrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View itemView, int position) {
		OrderDetailActivity.start(activity, activity.ordersAdapter.getOrderId(position), activity.ordersAdapter.getOrderType(position));
	}

	@Override
	public void onItemButtonClick(View itemView, int position) {

	}
}
