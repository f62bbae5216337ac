/*
 * Positive-button handler of the cancel-order dialog: shows the adapter's progress dialog, then
 * runs the adapter's cancel task for the order at the stored position, passing its id as a decimal
 * string.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.content.DialogInterface;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    CancelOrderConfirmListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.progressDialogHelper.showInstanceProgress(adapter.context, "订单处理中");
        adapter.cancelOrderAction.execute(new CancelOrderSubscriber2(this), "" + adapter.orders.get(position).getId());
    }
}
