/*
 * Click listener whose only effect is collapsing the activity's sort panel; nothing is reloaded
 * here.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class RefreshStaffClickListener implements View.OnClickListener {

    final StaffSelectionActivity activity;

    RefreshStaffClickListener(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity. sortPanel.collapse();
    }
}
