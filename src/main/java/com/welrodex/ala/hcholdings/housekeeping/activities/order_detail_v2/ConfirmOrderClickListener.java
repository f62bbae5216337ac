/*
 * Confirm handler for the complete-order dialog. It shows a progress dialog with the text
 * "processing order", then runs the activity's confirmPresenter with the order id as a string. The
 * outcome goes to a ConfirmOrderSubscriber, which keeps this listener to reach the activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.content.Context;
import android.content.DialogInterface;

import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

class ConfirmOrderClickListener implements DialogInterface.OnClickListener{

    final OrderDetailActivity2 activity;

    ConfirmOrderClickListener(OrderDetailActivity2 activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //显示进度对话框
        LoadingDialogs.showProgress((Context) activity,"订单处理中");
        //设置订单状态为完成
        activity.confirmPresenter.execute(
                new ConfirmOrderSubscriber(this)
                , "" + activity.orderId);
    }

}
