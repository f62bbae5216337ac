/*
 * Shows the detail activity's confirm-finish dialog when the status-3 button on the
 * OrderDetailBinder2 sheet is tapped.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class FinishServiceClickListener2 implements View.OnClickListener {

    final OrderDetailBinder2 binder;

    FinishServiceClickListener2(OrderDetailBinder2 binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {

        this.binder.activity.showConfirmFinishDialog();
    }
}
