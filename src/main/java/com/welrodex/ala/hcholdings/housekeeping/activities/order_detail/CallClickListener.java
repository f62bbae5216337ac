/*
 * Click handler that starts the activity's payment step by calling payOrder on the order detail
 * activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

class CallClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    CallClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payOrder();
    }
}
