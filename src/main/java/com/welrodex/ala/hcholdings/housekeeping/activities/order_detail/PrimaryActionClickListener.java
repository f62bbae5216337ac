/*
 * Click handler that opens the activity's comment step through openComment, the same call
 * SecondaryActionClickListener makes.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

class PrimaryActionClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    PrimaryActionClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openComment();
    }
}
