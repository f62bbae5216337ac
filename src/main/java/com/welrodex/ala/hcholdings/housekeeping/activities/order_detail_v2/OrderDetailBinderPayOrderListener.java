/*
 * Click handler for the status 0 pay button; it starts PayOrderActivity2 through start4 with the
 * binder's activity, the captured order's id and parent id, and the fixed value 2 between them.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class OrderDetailBinderPayOrderListener implements View.OnClickListener {

    final OrderDetailBinder3 holder;
    final BaseResult.OrderInfo order;

    OrderDetailBinderPayOrderListener(OrderDetailBinder3 holder, BaseResult.OrderInfo order) {
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        PayOrderActivity2.start4(this.holder.activity, this.order.order_id, 2, order.parent_id);
    }
}
