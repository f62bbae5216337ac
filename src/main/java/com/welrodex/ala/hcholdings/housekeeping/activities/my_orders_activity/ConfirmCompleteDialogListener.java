/*
 * Positive-button handler of the completion confirmation dialog. It shows a processing dialog,
 * then runs confirmCompleteUseCase with the order id as a string; the CompleteOrderCallback it
 * passes dismisses that dialog.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.content.DialogInterface;

// Complete order
class ConfirmCompleteDialogListener implements DialogInterface.OnClickListener {
    final OrderListAdapter adapter;
    final int position;


    ConfirmCompleteDialogListener(OrderListAdapter adapter, int orderposition) {
        this.adapter = adapter;
        position = orderposition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.progressDialog.showInstanceProgress(adapter.activity, "订单处理中");
        adapter.confirmCompleteUseCase.execute(new CompleteOrderCallback(this), adapter.orders.get(position).getId() + "");
    }
}
