/*
 * Opens the after-sale screen for the order the activity currently shows whenever the bound view
 * is clicked.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;

class AfterSaleClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    AfterSaleClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The numeric order id is turned into a string by concatenating it with an empty string.
        AfterSaleActivity.startByOrderId(activity, "" + activity.orderData.getId());
    }
}
