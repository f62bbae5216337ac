/*
 * Click handler that calls the activity's payOrder method, the same action CallClickListener
 * performs.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

class ChatClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    ChatClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payOrder();
    }
}
