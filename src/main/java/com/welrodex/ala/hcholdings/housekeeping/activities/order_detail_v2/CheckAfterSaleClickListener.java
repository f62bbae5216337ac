/*
 * Right-button handler for status 5 that opens the after-sale progress screen with info prebuilt
 * by the binder.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;

class CheckAfterSaleClickListener implements View.OnClickListener {
    final OrderDetailBinder4 binder;
    final CheckAfterSaleProgressActivity.AddedInfo addedInfo;
    /**
     * The parameter named orderInfo is stored as addedInfo, the bundle built in renderBottomSheet.
     */
    CheckAfterSaleClickListener(OrderDetailBinder4 binder, CheckAfterSaleProgressActivity.AddedInfo orderInfo){
        this.binder = binder;
        this.addedInfo = orderInfo;
    }


    @Override
    public void onClick(View v) {
        CheckAfterSaleProgressActivity.start(binder.activity, addedInfo);
    }
}
