/*
 * Click handler for the after-sale button that OrderDetailBinder3 shows for status 1 and 2 orders;
 * it opens AfterSaleActivity from the binder's activity, sending type, status and id as strings,
 * so status 1 goes as "1", with the parent id and captured info.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class OrderDetailBinderAfterSaleListener implements View.OnClickListener {
    final OrderDetailBinder3 holder;
    final BaseResult.OrderInfo order;
    final AfterSaleActivity.AddedInfo info;

    OrderDetailBinderAfterSaleListener(OrderDetailBinder3 holder, BaseResult.OrderInfo order, AfterSaleActivity.AddedInfo info) {
        this.holder = holder;
        this.order = order;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        AfterSaleActivity.startWithInfo(this.holder.activity,
                order.order_type + "",
                order.status + "",
                order.order_id + "",
                order.parent_id,
                 info
        );
    }
}
