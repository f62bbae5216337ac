/*
 * Click handler that opens the account screen, passing the owning CancelOrderActivity as the
 * launching context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.my_account.AccountActivity;

class AccountNavListener implements View.OnClickListener {
	final CancelOrderActivity activity;

	AccountNavListener(CancelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AccountActivity.start(activity);
	}
}
