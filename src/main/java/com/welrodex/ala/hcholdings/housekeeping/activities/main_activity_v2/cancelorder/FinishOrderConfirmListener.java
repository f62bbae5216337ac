/*
 * Positive-button handler of the finish-order dialog: shows the adapter's progress dialog and runs
 * the finish task for the order at the stored position, with FinishOrderSubscriber receiving the
 * result.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.content.DialogInterface;

class FinishOrderConfirmListener implements DialogInterface.OnClickListener {
    final OrderListAdapter adapter; final int position;

    FinishOrderConfirmListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter; this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.progressDialogHelper.showInstanceProgress(adapter.context, "订单处理中");
        adapter.finishOrderAction.execute(new FinishOrderSubscriber(this), "" + adapter.orders.get(position).getId());
    }
}
