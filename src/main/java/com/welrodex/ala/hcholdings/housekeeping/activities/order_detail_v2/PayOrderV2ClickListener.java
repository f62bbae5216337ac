/*
 * Opens the payment screen for status 0 orders bound by OrderDetailBinderV2. On each click it
 * passes that binder's activity, the order's order_id, the fixed value 2 and parent_id to
 * PayOrderActivity2.start4.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class PayOrderV2ClickListener implements View.OnClickListener {
    final OrderDetailBinderV2 binder;
    final BaseResult.OrderInfo orderItem;

    PayOrderV2ClickListener(OrderDetailBinderV2 orderDetailBinder, BaseResult.OrderInfo item) {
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
