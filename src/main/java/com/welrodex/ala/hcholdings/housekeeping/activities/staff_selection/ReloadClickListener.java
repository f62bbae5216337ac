/*
 * Click listener whose only effect is collapsing the selection panel; it neither reloads nor
 * applies filters.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final StaffSelectionActivity activity;

    ReloadClickListener(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectPanel.collapse();
    }
}
