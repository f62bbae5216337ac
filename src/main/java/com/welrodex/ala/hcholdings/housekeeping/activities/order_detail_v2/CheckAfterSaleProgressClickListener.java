/*
 * Click handler that opens CheckAfterSaleProgressActivity. It passes the binder's activity as the
 * starting context and the AddedInfo given at construction, so each bound button carries the
 * after-sale data that was fixed when it was created.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;

class CheckAfterSaleProgressClickListener implements View.OnClickListener{
    final OrderDetailBinderV2 binder;
    final CheckAfterSaleProgressActivity.AddedInfo addedInfo;

    CheckAfterSaleProgressClickListener(OrderDetailBinderV2 binder,CheckAfterSaleProgressActivity.AddedInfo addedInfo){
        this.binder=binder;
        this.addedInfo = addedInfo;
    }

    @Override
    public void onClick(View v) {
        CheckAfterSaleProgressActivity.start(binder.activity,addedInfo);
    }
}
