/*
 * Starts the after-sale request screen from the right button, which OrderDetailBinder uses for
 * statuses 1 and 2. The binder, the order and the AddedInfo are captured at bind time.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class InitAfterSaleRightClickListener implements View.OnClickListener {
    final OrderDetailBinder binder;
    final BaseResult.OrderInfo orderItem;
    final AfterSaleActivity.AddedInfo afterSaleInfo;

    InitAfterSaleRightClickListener(OrderDetailBinder orderDetailBinder, BaseResult.OrderInfo item, AfterSaleActivity.AddedInfo info) {
        binder = orderDetailBinder;
        orderItem = item;
        afterSaleInfo = info;
    }

    @Override
    public void onClick(View view) {
        // Same argument order as the left-button listener: type, status and id are converted by
        // concatenating an empty string, so a status of 2 becomes "2". parent_id is passed
        // unchanged.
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
