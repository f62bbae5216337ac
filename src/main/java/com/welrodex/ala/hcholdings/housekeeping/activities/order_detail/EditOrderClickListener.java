/*
 * Click handler that asks the activity to confirm completion of the order currently held in its
 * orderData.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

class EditOrderClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    EditOrderClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmComplete("" + activity.orderData.getId());
    }
}
