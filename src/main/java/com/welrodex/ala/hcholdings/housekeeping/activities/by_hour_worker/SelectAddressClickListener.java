/*
 * Hands each click, with the clicked view, to the order activity's selectAddress.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

class SelectAddressClickListener implements View.OnClickListener {
final ByHourOrderActivity activity;

    SelectAddressClickListener(ByHourOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectAddress(view);
    }
}
