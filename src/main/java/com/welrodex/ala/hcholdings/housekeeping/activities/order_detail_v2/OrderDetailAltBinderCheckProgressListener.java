/*
 * Click handler that starts CheckAfterSaleProgressActivity from the OrderDetailAltBinder's
 * activity with the info fixed at construction; both fields are final, so a changed order needs a
 * new listener rather than an update.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;

class OrderDetailAltBinderCheckProgressListener implements View.OnClickListener {
    final OrderDetailAltBinder holder;
    final CheckAfterSaleProgressActivity.AddedInfo info;

    OrderDetailAltBinderCheckProgressListener(OrderDetailAltBinder holder, CheckAfterSaleProgressActivity.AddedInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        CheckAfterSaleProgressActivity.start(holder.activity, info);
    }
}
