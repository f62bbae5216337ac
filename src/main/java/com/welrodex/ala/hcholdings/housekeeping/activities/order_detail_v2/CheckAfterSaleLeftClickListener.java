/*
 * Opens the after-sale progress screen. OrderDetailBinder attaches it to the right button for
 * status 6. Each click hands the binder's activity and the AddedInfo captured at bind time to
 * CheckAfterSaleProgressActivity.start.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;

class CheckAfterSaleLeftClickListener implements View.OnClickListener {
    final OrderDetailBinder binder;
    final CheckAfterSaleProgressActivity.AddedInfo info;

    CheckAfterSaleLeftClickListener(OrderDetailBinder binder, CheckAfterSaleProgressActivity.AddedInfo info) {
        this.binder = binder;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        CheckAfterSaleProgressActivity.start(binder.activity, info);
    }
}
