/*
 * Starts the payment screen for an order on the alternate detail layout; OrderDetailAltBinder
 * attaches it to the right button when the status is 0.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class AltPayOrderClickListener implements View.OnClickListener {

    final OrderDetailAltBinder binder;
    final BaseResult.OrderInfo order;

    AltPayOrderClickListener(OrderDetailAltBinder binder, BaseResult.OrderInfo order) {

        this.binder = binder;
        this.order = order;
    }

    @Override
    public void onClick(View view) {

        // The constant 2 is passed as is, the same value PayOrderClickListener2 uses.
        PayOrderActivity2.start4(
                this.binder.activity,
                this.order.order_id,
                2,
                this.order.parent_id);
    }
}
