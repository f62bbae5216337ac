/*
 * Opens the payment screen from the right button that OrderDetailBinder sets for status 0. The
 * binder and the order are captured at bind time, and each click calls PayOrderActivity2.start4
 * with the activity, order_id, the constant 2 and parent_id.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class PayOrderClickListener implements View.OnClickListener {
    final OrderDetailBinder binder;
    final BaseResult.OrderInfo orderItem;

    PayOrderClickListener(OrderDetailBinder orderDetailBinder, BaseResult.OrderInfo item) {
        binder = orderDetailBinder;
        orderItem = item;
    }

    @Override
    public void onClick(View view) {
        PayOrderActivity2.start4(
                binder.activity,
                orderItem.order_id,
                2,
                orderItem.parent_id
        );
    }
}
