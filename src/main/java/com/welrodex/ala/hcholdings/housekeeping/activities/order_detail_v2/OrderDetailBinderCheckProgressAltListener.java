/*
 * Click handler for the status 6 progress button; it starts CheckAfterSaleProgressActivity from
 * the binder's activity with the info captured at bind time, doing the same as the status 5
 * listener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;

class OrderDetailBinderCheckProgressAltListener implements View.OnClickListener {
    final OrderDetailBinder3 holder;
    final CheckAfterSaleProgressActivity.AddedInfo info;

    OrderDetailBinderCheckProgressAltListener(OrderDetailBinder3 holder, CheckAfterSaleProgressActivity.AddedInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        CheckAfterSaleProgressActivity.start(holder.activity, info);
    }
}
