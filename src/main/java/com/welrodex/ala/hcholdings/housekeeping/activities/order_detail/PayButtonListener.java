/*
 * Opens PrePayActivity with the adapter's order detail and the record at the position captured
 * when the row was bound.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.pre_pay_activity.PrePayActivity;

class PayButtonListener implements View.OnClickListener {
    final PaymentRecAdapter adapter;
    final int position;

    PayButtonListener(PaymentRecAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PrePayActivity.start(adapter.context, adapter.records.get(position), adapter.orderDetail);
    }
}
