/*
 * Right-button handler for status 0 that opens the payment screen for the order.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class PayOrderClickListener3 implements View.OnClickListener {
    final OrderDetailBinder4 binder;
    final BaseResult.OrderInfo orderInfo;
    PayOrderClickListener3(OrderDetailBinder4 binder, BaseResult.OrderInfo orderInfo){
        this.binder = binder;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        // Order id and parent id come from the order info captured when the bottom sheet was
        // rendered. The fixed 2 is passed through as is.
        PayOrderActivity2.start4(binder.activity, orderInfo.order_id, 2, orderInfo.parent_id);
    }
}
