/*
 * Dialog button handler that shows a progress indicator and then sends the cancel request for its
 * stored order id, with CancelOrderCallback handling the reply.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.content.DialogInterface;

class CancelOrderDialogListener implements DialogInterface.OnClickListener {

    final OrderDetailActivity activity;
    final String orderId;

    CancelOrderDialogListener(OrderDetailActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.rateLimiter.showProgress(activity, "订单取消中");
        // The progress goes up before the request because only the callback dismisses it.
        activity.detailFetcher.execute(new CancelOrderCallback(this), orderId);
    }

}
