/*
 * Click handler for the left after-sale button of status 4 orders; it opens AfterSaleActivity from
 * the binder's activity with the order's type, status and id as text, its parent id, and the
 * display info captured at bind time.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class OrderDetailBinderAfterSaleAltListener implements View.OnClickListener {

    final OrderDetailBinder3 holder;
    final BaseResult.OrderInfo order;
    final AfterSaleActivity.AddedInfo info;

    OrderDetailBinderAfterSaleAltListener(OrderDetailBinder3 holder, BaseResult.OrderInfo order, AfterSaleActivity.AddedInfo info) {
        this.holder = holder;
        this.order = order;
        this.info = info;
    }

    @Override
    public void onClick(View v) {


        AfterSaleActivity.startWithInfo(
                this.holder.activity,
                order.order_type + "",
                order.status + "",
                order.order_id + "",
                order.parent_id,
                info
        );
    }
}
