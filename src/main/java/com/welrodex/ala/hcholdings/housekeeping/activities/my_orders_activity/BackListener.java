/*
 * Click handler that forwards a tap on the orders toolbar icon to the activity's onBackPressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

class BackListener implements View.OnClickListener {
	final OrdersActivity activity;

	BackListener(OrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
