/*
 * Opens the after-sale progress screen for status 5 orders. It keeps the binder and the AddedInfo
 * built in bindBottomSheet, and each click passes the binder's activity and that info to
 * CheckAfterSaleProgressActivity.start.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;

class CheckAfterSaleRightClickListener implements View.OnClickListener {
    final OrderDetailBinder binder;
    final CheckAfterSaleProgressActivity.AddedInfo info;

    CheckAfterSaleRightClickListener(OrderDetailBinder binder, CheckAfterSaleProgressActivity.AddedInfo info) {
        this.binder = binder;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        CheckAfterSaleProgressActivity.start(binder.activity, info);
    }
}
