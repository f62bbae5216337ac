/*
 * Handles the home button on the pay success screen. Payments that came from the service card flow
 * go back to the package card screen and close this one. All others go to the home screen with the
 * order id, order type and parent id.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.content.Intent;
import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.PackageCardActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;

class PaySuccessHomeClickListener implements View.OnClickListener {
    final PaySuccessActivity activity;

    PaySuccessHomeClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("pay_from_sercard".equals(activity.payFrom)) {
            activity.startActivity(new Intent(activity, PackageCardActivity.class));
            activity.finish();
            return;
        }
        //跳转到首页
        HomeActivity2.startWithOrder(activity, activity.orderId, activity.orderTypeId, activity.parentId);
    }
}
