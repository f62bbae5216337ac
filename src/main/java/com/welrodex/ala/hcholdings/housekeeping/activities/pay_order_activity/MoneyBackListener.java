/*
 * Sends every click on its view to the activity's onBackPressed, so the view acts like the system
 * Back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.view.View;

class MoneyBackListener implements View.OnClickListener {
    final MoneyToAccountActivity activity;

    MoneyBackListener(MoneyToAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
