/*
 * Opens the after-sale request screen from the left button of a status-4 order on the
 * OrderDetailBinder2 sheet. It makes the same launch call as AfterSaleClickListener, which serves
 * statuses 1 and 2.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class InitAfterSaleClickListener implements View.OnClickListener {

    final OrderDetailBinder2 binder;
    final BaseResult.OrderInfo order;
    final AfterSaleActivity.AddedInfo addedInfo;

    InitAfterSaleClickListener(
            OrderDetailBinder2 binder,
            BaseResult.OrderInfo order,
            AfterSaleActivity.AddedInfo addedInfo) {

        this.binder = binder;
        this.order = order;
        this.addedInfo = addedInfo;
    }

    @Override
    public void onClick(View view) {

        // Order type, status and id are turned into text by concatenation before being passed.
        AfterSaleActivity.startWithInfo(
                this.binder.activity,
                this.order.order_type + "",
                this.order.status + "",
                this.order.order_id + "",
                this.order.parent_id,
                this.addedInfo);
    }
}
