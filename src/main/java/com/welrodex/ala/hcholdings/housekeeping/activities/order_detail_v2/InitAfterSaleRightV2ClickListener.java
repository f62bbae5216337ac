/*
 * Starts the after-sale request screen from the right button that OrderDetailBinderV2 sets for
 * statuses 1 and 2. It stores that binder, the order and the AddedInfo for the click.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class InitAfterSaleRightV2ClickListener implements View.OnClickListener {
    final OrderDetailBinderV2 binder;
    final BaseResult.OrderInfo orderItem;
    final AfterSaleActivity.AddedInfo afterSaleInfo;

    InitAfterSaleRightV2ClickListener(OrderDetailBinderV2 orderDetailBinder, BaseResult.OrderInfo item, AfterSaleActivity.AddedInfo info) {
        binder = orderDetailBinder;
        orderItem = item;
        afterSaleInfo = info;
    }

    @Override
    public void onClick(View view) {
        // order_type, status and order_id are stringified by concatenation, so a status of 1 is
        // sent as "1". parent_id and afterSaleInfo are forwarded as they are.
        AfterSaleActivity.startWithInfo(
                binder.activity,
                orderItem.order_type + "",
                orderItem.status + "",
                orderItem.order_id + "",
                orderItem.parent_id,
                afterSaleInfo
        );
    }
}
