/*
 * Click handler that starts CheckAfterSaleProgressActivity from the activity of the given
 * OrderDetailAltBinder, passing the progress info captured at construction; its body matches the
 * non-Alt variant line for line.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;

class OrderDetailAltBinderCheckProgressAltListener implements View.OnClickListener {
    final OrderDetailAltBinder holder;
    final CheckAfterSaleProgressActivity.AddedInfo info;

    OrderDetailAltBinderCheckProgressAltListener(OrderDetailAltBinder holder, CheckAfterSaleProgressActivity.AddedInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        CheckAfterSaleProgressActivity.start(holder.activity, info);
    }
}
