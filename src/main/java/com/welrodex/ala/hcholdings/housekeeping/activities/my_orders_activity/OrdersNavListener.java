/*
 * Click handler that opens OrdersActivity, using the owning CancelOrderActivity as the launching
 * context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

class OrdersNavListener implements View.OnClickListener {
	final CancelOrderActivity activity;

	OrdersNavListener(CancelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OrdersActivity.start(activity);
	}
}
