/*
 * Forwards a click on its view to the order activity's selectAddress, passing along the clicked
 * view.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

import android.view.View;

class AddressClickListener implements View.OnClickListener {
    final ByBaoMuWorkerOrderActivity activity;
    AddressClickListener(ByBaoMuWorkerOrderActivity activity0) {
        this.activity = activity0;
    }

    @Override
    public void onClick(View v) {
        activity.selectAddress(v);
    }
}
