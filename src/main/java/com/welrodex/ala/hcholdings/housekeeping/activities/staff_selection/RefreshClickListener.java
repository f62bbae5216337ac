/*
 * Click listener that applies the activity's filters and then collapses the selection panel.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final StaffSelectionActivity activity;

    RefreshClickListener(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.applyFilters();
        activity.selectPanel.collapse();
    }
}
