/*
 * Records the tapped reason on the after-sale screen and shows it in the reason text view. It then
 * posts message 1 to the activity's dismissHandler with a 250 ms delay. Long presses do nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.view.View;

class ReasonSelectListener implements AfterSaleReasonAdapter.OnReasonItemListener {
    final AfterSaleActivity activity;
    final AfterSaleReasonAdapter adapter;

    ReasonSelectListener(AfterSaleActivity activity, AfterSaleReasonAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // The text is read through the adapter by position, so pos must be a valid row index.
        activity.selectedReason = adapter.getReason(pos);
        activity.selectedReasonText.setText(activity.selectedReason);
        activity.dismissHandler.sendEmptyMessageDelayed(1, 250);
    }

    @Override
    public void onItemLongClick(View v, int pos) {

    }
}
