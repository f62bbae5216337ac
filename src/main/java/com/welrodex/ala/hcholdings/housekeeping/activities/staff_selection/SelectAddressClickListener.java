/*
 * Click listener that passes the tapped view on to PickStaffActivity.selectAddress.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class SelectAddressClickListener implements View.OnClickListener {
    final PickStaffActivity activity;

    SelectAddressClickListener(PickStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectAddress(view);
    }
}
