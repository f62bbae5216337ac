/*
 * Opens the after-sale progress screen for a status-5 order on the OrderDetailBinder2 layout. The
 * display info it passes holds the cover image, service name, company, order id, service price and
 * order number.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;

class CheckAfterSaleProgressListener implements View.OnClickListener {

    final OrderDetailBinder2 binder;
    final CheckAfterSaleProgressActivity.AddedInfo addedInfo;

    CheckAfterSaleProgressListener(
            OrderDetailBinder2 binder,
            CheckAfterSaleProgressActivity.AddedInfo addedInfo) {

        this.binder = binder;
        this.addedInfo = addedInfo;
    }

    @Override
    public void onClick(View view) {

        CheckAfterSaleProgressActivity.start(this.binder.activity, this.addedInfo);
    }
}
