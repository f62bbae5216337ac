/*
 * Click handler that forwards each click to the activity's callService method; it keeps only the
 * activity reference it was built with.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

class CallServiceClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    CallServiceClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callService();
    }
}
