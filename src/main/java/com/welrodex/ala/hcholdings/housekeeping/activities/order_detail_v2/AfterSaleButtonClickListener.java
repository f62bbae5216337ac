/*
 * Click handler that the order detail binder puts on the left bottom button at status 4, opening
 * the after-sale screen for the shown order.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class AfterSaleButtonClickListener implements View.OnClickListener {
    final OrderDetailBinder4 binder;
    final BaseResult.OrderInfo orderInfo;
    final AfterSaleActivity.AddedInfo addedInfo;
    AfterSaleButtonClickListener(OrderDetailBinder4 binder, BaseResult.OrderInfo orderInfo, AfterSaleActivity.AddedInfo addedInfo){
        this.binder = binder;
        this.orderInfo = orderInfo;
        this.addedInfo = addedInfo;
    }


    @Override
    public void onClick(View v) {
        // Order type, status and order id become strings through concatenation, so an order_id of
        // 1024 is passed as "1024". parent_id and the prebuilt info bundle pass through unchanged.
        AfterSaleActivity.startWithInfo(binder.activity, "" + orderInfo.order_type, "" + orderInfo.status, "" + orderInfo.order_id, orderInfo.parent_id, addedInfo);
    }
}
