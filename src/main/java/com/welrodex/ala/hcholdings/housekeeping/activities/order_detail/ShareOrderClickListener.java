/*
 * Click handler that asks the activity to confirm cancelling the order in orderData, as
 * OrderIdActionClickListener does.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

class ShareOrderClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    ShareOrderClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmCancel("" + activity.orderData.getId());
    }
}
