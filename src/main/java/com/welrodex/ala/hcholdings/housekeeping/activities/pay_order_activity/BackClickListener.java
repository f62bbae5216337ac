/*
 * Click handler that forwards a click to the pay order screen's back handling, as if the back key
 * had been pressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
final PayOrderActivity activity;

    BackClickListener(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
