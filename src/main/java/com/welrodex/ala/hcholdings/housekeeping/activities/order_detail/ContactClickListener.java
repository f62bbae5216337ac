/*
 * Click handler that forwards each click to the activity's callService method, as
 * CallServiceClickListener and RefreshClickListener also do.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

class ContactClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    ContactClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callService();
    }
}
