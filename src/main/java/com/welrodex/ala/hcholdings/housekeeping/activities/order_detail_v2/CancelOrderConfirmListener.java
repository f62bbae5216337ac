/*
 * Confirm handler for the order-cancel dialog. It shows a progress dialog with the text
 * "cancelling order", then runs the activity's cancelPresenter with the order id turned into a
 * string. The result goes to a CancelOrderSubscriber, which reaches the activity back through this
 * listener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.content.Context;
import android.content.DialogInterface;

import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener{

    final OrderDetailActivity2 activity;

    CancelOrderConfirmListener(OrderDetailActivity2 activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //显示进度对话框
        LoadingDialogs.showProgress((Context) activity,"订单取消中");
        //取消订单
        activity.cancelPresenter.execute(new CancelOrderSubscriber(this),""+activity.orderId);
    }
}
