/*
 * Sends every click on its view to the payment screen's onBackPressed, so the view acts like the
 * system Back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.view.View;

class PayMoneyBackListener implements View.OnClickListener {
    final PayMoneyToAccountActivity activity;

    PayMoneyBackListener(PayMoneyToAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
