/*
 * Click handler that calls the activity's openComment method on every click, matching
 * PrimaryActionClickListener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

class SecondaryActionClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    SecondaryActionClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openComment();
    }
}
