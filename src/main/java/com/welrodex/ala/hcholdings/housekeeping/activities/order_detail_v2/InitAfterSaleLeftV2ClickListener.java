/*
 * Starts the after-sale request screen from the left button that OrderDetailBinderV2 sets for
 * status 4. It keeps that binder, the order and the prebuilt AddedInfo for use on click.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class InitAfterSaleLeftV2ClickListener implements View.OnClickListener {
    final OrderDetailBinderV2 binder;
    final BaseResult.OrderInfo orderItem;
    final AfterSaleActivity.AddedInfo afterSaleInfo;

    InitAfterSaleLeftV2ClickListener(OrderDetailBinderV2 orderDetailBinder, BaseResult.OrderInfo item, AfterSaleActivity.AddedInfo info) {
        binder = orderDetailBinder;
        orderItem = item;
        afterSaleInfo = info;
    }

    @Override
    public void onClick(View view) {
        // Numeric fields become strings by empty-string concatenation, so an order_id of 1024 is
        // sent as "1024". parent_id goes through as it is held.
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
