/*
 * Asks the binder's activity to show its finish-confirmation dialog on each click.
 * OrderDetailBinder attaches it to the right button for status 3.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class FinishServiceClickListener implements View.OnClickListener {
    final OrderDetailBinder binder;

    FinishServiceClickListener(OrderDetailBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        binder.activity.showConfirmFinishDialog();
    }
}
