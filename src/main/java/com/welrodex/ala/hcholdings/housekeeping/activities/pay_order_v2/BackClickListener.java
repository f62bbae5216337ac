/*
 * Handles the pay screen's toolbar back arrow. For order type 7 it asks for confirmation in its
 * own dialog; for every other type it defers to the activity's onBackPressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import android.app.AlertDialog;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PayOrderActivity2 activity;

    BackClickListener(PayOrderActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only type 7 gets this dialog, whose confirm button opens the orders list. Other types go
        // through onBackPressed, which decides by the paid flag.
        if (activity.orderType == 7) {
            AlertDialog exitDialog = new AlertDialog.Builder(activity)
                    .setTitle("提示").setMessage("订单尚未支付,确定退出?")
                    .setPositiveButton("确定", new ConfirmExitClickListener(this))
                    .setNegativeButton("取消", new CancelExitClickListener(this))
                    .create();
            exitDialog.show();
        } else {
            activity.onBackPressed();
        }
    }
}
