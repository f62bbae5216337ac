/*
 * Click handler for the status 5 progress button: it starts CheckAfterSaleProgressActivity from
 * the binder's activity, passing info built from company display fields, order id, price and order
 * number.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;

class OrderDetailBinderCheckProgressListener implements View.OnClickListener {
    final OrderDetailBinder3 holder;
    final CheckAfterSaleProgressActivity.AddedInfo info;

    OrderDetailBinderCheckProgressListener(OrderDetailBinder3 holder, CheckAfterSaleProgressActivity.AddedInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        CheckAfterSaleProgressActivity.start(holder.activity, info);
    }
}
