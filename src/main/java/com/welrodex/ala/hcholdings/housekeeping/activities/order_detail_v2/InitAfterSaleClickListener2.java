/*
 * Right-button handler for statuses 1 and 2 that opens the after-sale screen. Its click makes the
 * same launch as AfterSaleButtonClickListener, which sits on the left button at status 4.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class InitAfterSaleClickListener2 implements View.OnClickListener {
    final OrderDetailBinder4 binder;
    final BaseResult.OrderInfo orderInfo;
    final AfterSaleActivity.AddedInfo addedInfo;
    InitAfterSaleClickListener2(OrderDetailBinder4 binder, BaseResult.OrderInfo orderInfo, AfterSaleActivity.AddedInfo addedInfo){
        this.binder = binder;
        this.orderInfo = orderInfo;
        this.addedInfo = addedInfo;
    }


    @Override
    public void onClick(View v) {
        // Each order field is turned into its string form by concatenation, so a status of 2 is
        // passed as "2". parent_id and the info bundle are passed unchanged.
        AfterSaleActivity.startWithInfo(binder.activity, "" + orderInfo.order_type, "" + orderInfo.status, "" + orderInfo.order_id, orderInfo.parent_id, addedInfo);
    }
}
