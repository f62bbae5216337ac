/*
 * Click handler that opens CheckAfterSaleProgressActivity from the renderer's activity with the
 * progress info held since construction; both fields are final, so a new order needs a new
 * listener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;

class OrderDetailRendererCheckProgressListener implements View.OnClickListener {
    final OrderDetailRenderer holder;
    final CheckAfterSaleProgressActivity.AddedInfo info;

    OrderDetailRendererCheckProgressListener(OrderDetailRenderer holder, CheckAfterSaleProgressActivity.AddedInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        CheckAfterSaleProgressActivity.start(holder.activity, info);
    }
}
