/*
 * Forwards a tap on the cancel button of a status-0 order to the detail activity's cancel dialog,
 * via OrderDetailBinder2.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class CancelOrderClickListener2 implements View.OnClickListener {

    final OrderDetailBinder2 binder;

    CancelOrderClickListener2(OrderDetailBinder2 binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {

        this.binder.activity.showCancelDialog();
    }
}
