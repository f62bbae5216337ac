/*
 * Click handler that forwards a tap on the cancel screen's toolbar icon to that activity's
 * onBackPressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

class CancelBackListener implements View.OnClickListener {
	final CancelOrderActivity activity;

	CancelBackListener(CancelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
