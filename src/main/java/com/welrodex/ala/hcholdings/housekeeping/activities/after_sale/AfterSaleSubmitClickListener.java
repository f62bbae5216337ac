/*
 * Sends the after-sale request on tap, but only after the activity's validateInput returns true; a
 * false result sends nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.view.View;

class AfterSaleSubmitClickListener implements View.OnClickListener {
    final AfterSaleActivity activity;

    AfterSaleSubmitClickListener(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.submitAfterSale();
        }
    }
}
