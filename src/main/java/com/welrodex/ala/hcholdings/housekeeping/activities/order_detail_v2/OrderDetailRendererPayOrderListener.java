/*
 * Click handler that starts PayOrderActivity2 through start4 from the OrderDetailRenderer's
 * activity, passing the captured order's id, the fixed value 2 and the order's parent id, as the
 * OrderDetailBinder3 pay listener does.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class OrderDetailRendererPayOrderListener implements View.OnClickListener {

    final OrderDetailRenderer holder;
    final BaseResult.OrderInfo order;

    OrderDetailRendererPayOrderListener(OrderDetailRenderer holder, BaseResult.OrderInfo order) {
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        PayOrderActivity2.start4(this.holder.activity, this.order.order_id, 2, order.parent_id);
    }
}
