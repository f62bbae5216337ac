/*
 * Click handler that, like EditOrderClickListener, asks the activity to confirm completion of the
 * order it currently shows, passing the id as a string.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

class ModifyOrderClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    ModifyOrderClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmComplete("" + activity.orderData.getId());
    }
}
