/*
 * Click listener for the selection panel. When isCollapsed is false it expands the selection panel
 * and collapses the sort panel, keeping just one of the two open.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class ToggleSortClickListener implements View.OnClickListener {

    final StaffSelectionActivity activity;

    ToggleSortClickListener(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity. selectPanel.isCollapsed()) {
            activity. selectPanel.collapse();
        } else {
            activity. selectPanel.expand();
            activity. sortPanel.collapse();
        }
    }
}
