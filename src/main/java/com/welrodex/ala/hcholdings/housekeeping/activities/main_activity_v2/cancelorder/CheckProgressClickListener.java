/*
 * Button handler bound to rows with status 5 or 6; opens after-sale progress for the order at the
 * position captured at bind time.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.view.View;

class CheckProgressClickListener implements android.view.View.OnClickListener {
    final OrderListAdapter adapter; final int position;
    CheckProgressClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter; this.position = position;
    }
    @Override
    public void onClick(View v) { adapter.startCheckAfterSale(position); }
}
