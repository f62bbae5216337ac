/*
 * Handles row taps by requesting order details for the position captured when the row was bound.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

import android.view.View;

class ItemClickListener implements View.OnClickListener{

    final int position;
    final AccountRecordAdapter adapter;

    ItemClickListener(AccountRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.requestOrderDetail(position);
    }

}
