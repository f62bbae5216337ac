/*
 * Forwards clicks on the order screen's address row to BaomuOrderActivity.selectAddress, passing
 * along the clicked view.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

class OrderAddressClickListener implements View.OnClickListener {
    final BaomuOrderActivity activity;

    OrderAddressClickListener(BaomuOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectAddress(v);
    }
}
