/*
 * Click handler that opens the after-sale screen for one order, using the binder's activity plus
 * the order and display info fixed when the listener was built.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class OrderDetailAltBinderAfterSaleListener implements View.OnClickListener {

    final OrderDetailAltBinder holder;
    final BaseResult.OrderInfo order;
    final AfterSaleActivity.AddedInfo info;

    OrderDetailAltBinderAfterSaleListener(OrderDetailAltBinder holder, BaseResult.OrderInfo order, AfterSaleActivity.AddedInfo info) {
        this.holder = holder;
        this.order = order;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Appending an empty string gives the text form of each value, so a status of 2 is passed
        // as "2"; the parent id goes through unchanged.
        AfterSaleActivity.startWithInfo(this.holder.activity,
                order.order_type + "",
                order.status + "",
                order.order_id + "",
                order.parent_id,
                 info
        );
    }
}
