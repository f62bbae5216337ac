/*
 * Dialog button handler that shows a progress indicator, then sends the complete-order request for
 * its stored order id, with CompleteOrderCallback handling the reply.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.content.DialogInterface;

class ProcessOrderDialogListener implements DialogInterface.OnClickListener {

    final OrderDetailActivity activity;
    final String orderId;

    ProcessOrderDialogListener(OrderDetailActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.rateLimiter.showProgress(activity, "订单处理中");
        // The progress must be up first, since only the callback dismisses it.
        activity.commentFetcher.execute(new CompleteOrderCallback(this), orderId);
    }

}
