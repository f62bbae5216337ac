/*
 * Opens the after-sale progress screen with prebuilt display info. OrderDetailBinder2 attaches it
 * for status 6, and it behaves like CheckAfterSaleProgressListener, which covers status 5.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;

class CheckAfterSaleProgressAltListener implements View.OnClickListener {

    final OrderDetailBinder2 binder;
    final CheckAfterSaleProgressActivity.AddedInfo addedInfo;

    CheckAfterSaleProgressAltListener(
            OrderDetailBinder2 binder,
            CheckAfterSaleProgressActivity.AddedInfo addedInfo) {

        this.binder = binder;
        this.addedInfo = addedInfo;
    }

    @Override
    public void onClick(View view) {

        // addedInfo was built when the sheet was bound, not at tap time.
        CheckAfterSaleProgressActivity.start(this.binder.activity, this.addedInfo);
    }
}
