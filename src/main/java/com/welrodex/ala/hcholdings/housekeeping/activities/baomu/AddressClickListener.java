/*
 * Forwards clicks on the address row to ReleaseDemandActivity.selectAddress, which opens the
 * address chooser with the current address id.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

class AddressClickListener implements View.OnClickListener {
    final ReleaseDemandActivity activity;

    AddressClickListener(ReleaseDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectAddress(v);
    }
}
