/*
 * Passes each click, together with its view, to the order activity's selectAddress.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.view.View;

class SelectAddressClickListener implements View.OnClickListener {
    private final ByHourOrderActivityV2 activity;

    SelectAddressClickListener(ByHourOrderActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectAddress(view);
    }
}
