/*
 * Click handler that forwards each click to the activity's callService method; it holds only the
 * activity reference given at construction.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    RefreshClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callService();
    }
}
