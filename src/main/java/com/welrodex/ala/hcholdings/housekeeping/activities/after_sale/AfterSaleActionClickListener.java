/*
 * Handles a tap by telling the owning after-sale screen to clear its selected images, whichever
 * view was tapped.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.view.View;

class AfterSaleActionClickListener implements View.OnClickListener {
    final AfterSaleActivity activity;

    AfterSaleActionClickListener(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearSelectedImages();
    }
}
