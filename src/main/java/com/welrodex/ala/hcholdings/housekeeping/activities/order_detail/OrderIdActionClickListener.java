/*
 * Click handler that asks the activity to confirm cancelling the order currently held in
 * orderData, passing its id converted to a string.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

class OrderIdActionClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderIdActionClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmCancel("" + activity.orderData.getId());
    }
}
