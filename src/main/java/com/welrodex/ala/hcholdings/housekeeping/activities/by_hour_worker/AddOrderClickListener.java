/*
 * Forwards each click on the view it is attached to to the order activity's addOrder method,
 * passing nothing else.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

class AddOrderClickListener implements View.OnClickListener {
    final ByHourOrderActivity activity;

    AddOrderClickListener(ByHourOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addOrder();
    }
}
