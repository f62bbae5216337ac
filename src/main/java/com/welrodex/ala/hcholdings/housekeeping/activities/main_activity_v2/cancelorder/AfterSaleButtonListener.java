/*
 * Click handler for one order row that calls the adapter's startAfterSale with the row position
 * fixed when the listener was built.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.view.View;

class AfterSaleButtonListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    AfterSaleButtonListener(OrderListAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        adapter.startAfterSale(position);
    }
}
