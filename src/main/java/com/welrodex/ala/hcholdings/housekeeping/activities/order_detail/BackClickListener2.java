/*
 * Click handler that hands each click to the activity's own back-button behaviour, so the view
 * acts exactly like pressing back.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final OrderDetailActivity activity;

    BackClickListener2(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
