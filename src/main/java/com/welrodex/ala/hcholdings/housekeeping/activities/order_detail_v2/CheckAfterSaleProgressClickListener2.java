/*
 * Click handler that starts CheckAfterSaleProgressActivity from the binder's activity. It hands
 * over the AddedInfo captured in the constructor, so the screen opened depends only on the data
 * this button was built with.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;

class CheckAfterSaleProgressClickListener2 implements View.OnClickListener{
    final OrderDetailBinderV2 binder;
    final CheckAfterSaleProgressActivity.AddedInfo addedInfo;

    CheckAfterSaleProgressClickListener2(OrderDetailBinderV2 binder, CheckAfterSaleProgressActivity.AddedInfo addedInfo){
        this.binder=binder;
        this.addedInfo=addedInfo;
    }

    @Override
    public void onClick(View v) {
        CheckAfterSaleProgressActivity.start(binder.activity,addedInfo);
    }
}
