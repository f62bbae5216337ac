/*
 * Click handler for PrePayActivity's pay button. On each tap it checks the order's time window
 * again. If the window has passed, it greys the button and shows an expiry toast; otherwise it
 * opens PayOrderActivity with the payment record, the order detail and the chosen coupon.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pre_pay_activity;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.PayOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.TimeWindowChecker;

class PayClickListener implements View.OnClickListener {

    final PrePayActivity activity;

    PayClickListener(final PrePayActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onClick(final View v) {
        // The check runs here, not only in onCreate, because time passes while the screen is open;
        // a greyed button can still be tapped.
        if(!TimeWindowChecker.isBeforeDeadline(40320,activity.paymentRec.getAdd_time())) {
            activity.payButton.setBackgroundResource(R.color.Gray400);
            Toast.makeText(activity,"订单已经超时，请重新下单。",Toast.LENGTH_SHORT).show();
        }
        else {
            PayOrderActivity.start(activity, activity.paymentRec
                            , activity.orderDetail
                            , activity.selectedCoupon
            );
        }
    }
}
