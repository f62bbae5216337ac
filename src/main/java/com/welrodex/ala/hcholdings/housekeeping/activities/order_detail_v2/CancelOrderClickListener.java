/*
 * Holds the binder that created it and, on each click, asks that binder's activity to show its
 * cancel dialog.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class CancelOrderClickListener implements View.OnClickListener {
    final OrderDetailBinder binder;

    CancelOrderClickListener(OrderDetailBinder orderDetailBinder) {
        binder = orderDetailBinder;
    }

    @Override
    public void onClick(View view) {
        binder.activity.showCancelDialog();
    }
}
