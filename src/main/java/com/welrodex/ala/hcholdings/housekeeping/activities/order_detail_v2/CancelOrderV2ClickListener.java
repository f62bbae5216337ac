/*
 * Holds an OrderDetailBinderV2 and, on each click, asks that binder's activity to show its cancel
 * dialog. It carries no order data.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class CancelOrderV2ClickListener implements View.OnClickListener {
    final OrderDetailBinderV2 binder;

    CancelOrderV2ClickListener(OrderDetailBinderV2 orderDetailBinder) {
        binder = orderDetailBinder;
    }

    @Override
    public void onClick(View view) {
        binder.activity.showCancelDialog();
    }
}
