/*
 * Closes the activity's reason popup on tap, so the popup must already have been created before
 * this listener fires.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.view.View;

class AfterSaleDismissClickListener implements View.OnClickListener {
    final AfterSaleActivity activity;

    AfterSaleDismissClickListener(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reasonPopup.dismiss();
    }
}
