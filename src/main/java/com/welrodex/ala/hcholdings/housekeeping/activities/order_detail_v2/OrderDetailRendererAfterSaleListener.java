/*
 * Click handler that opens AfterSaleActivity from the renderer's activity. The order and display
 * info are fixed when the listener is built; on click the type, status and id go as text, so
 * status 2 becomes "2", followed by the parent id and info.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class OrderDetailRendererAfterSaleListener implements View.OnClickListener {
    final OrderDetailRenderer holder;
    final BaseResult.OrderInfo order;
    final AfterSaleActivity.AddedInfo info;

    OrderDetailRendererAfterSaleListener(OrderDetailRenderer holder, BaseResult.OrderInfo order, AfterSaleActivity.AddedInfo info) {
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
