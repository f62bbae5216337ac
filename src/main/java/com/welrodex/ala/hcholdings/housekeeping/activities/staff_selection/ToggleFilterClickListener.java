/*
 * Click listener for the sort panel. When isCollapsed is false it expands the sort panel and
 * collapses the selection panel, keeping just one of the two open.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class ToggleFilterClickListener implements View.OnClickListener {

    final StaffSelectionActivity activity;

    ToggleFilterClickListener(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.sortPanel.isCollapsed()) {
            activity.sortPanel.collapse();
        } else {
            activity.sortPanel.expand();
            activity.selectPanel.collapse();
        }
    }
}
