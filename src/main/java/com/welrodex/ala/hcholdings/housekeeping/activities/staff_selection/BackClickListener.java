/*
 * View click listener that sends a tap to StaffSelectionActivity.onBackPressed, so the tapped view
 * acts like the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final StaffSelectionActivity activity;

    BackClickListener(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
