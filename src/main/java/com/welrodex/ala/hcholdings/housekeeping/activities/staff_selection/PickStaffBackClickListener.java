/*
 * View click listener that sends a tap to PickStaffActivity.onBackPressed, so the tapped view acts
 * like the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class PickStaffBackClickListener implements View.OnClickListener {

    final PickStaffActivity activity;

    PickStaffBackClickListener(PickStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
