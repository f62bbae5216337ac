/*
 * Click handler for the back view that calls the activity's onBackPressed, so it acts the same as
 * the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class OrderDetailBackClickListener implements View.OnClickListener{

    final OrderDetailActivity2 activity;

    OrderDetailBackClickListener(OrderDetailActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
