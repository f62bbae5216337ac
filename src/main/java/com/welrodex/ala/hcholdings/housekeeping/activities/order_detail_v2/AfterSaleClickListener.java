/*
 * Opens the after-sale request screen for one order when its button is tapped. It launches from
 * the activity held by the OrderDetailBinder2 that built it, and that binder attaches it to the
 * right button for statuses 1 and 2.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.AfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

class AfterSaleClickListener implements View.OnClickListener {

    final OrderDetailBinder2 binder;
    final BaseResult.OrderInfo order;

    final AfterSaleActivity.AddedInfo addedInfo;

    AfterSaleClickListener(
            OrderDetailBinder2 binder,
            BaseResult.OrderInfo order,
            AfterSaleActivity.AddedInfo addedInfo) {

        this.binder = binder;
        this.order = order;
        this.addedInfo = addedInfo;
    }

    @Override
    public void onClick(View view) {

        // Type, status and order id are passed as text through string concatenation, while
        // parent_id and the display info go through unchanged.
        AfterSaleActivity.startWithInfo(this.binder.activity,
                this.order.order_type + "",
                this.order.status + "",
                this.order.order_id + "",
                this.order.parent_id,
                this.addedInfo);

    }
}
