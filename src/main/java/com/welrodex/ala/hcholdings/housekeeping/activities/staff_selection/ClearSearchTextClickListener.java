/*
 * Click listener that hides the search toolbar, empties the stored search key and asks the staff
 * request to reset its name, in that order.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class ClearSearchTextClickListener implements View.OnClickListener {

    final StaffSelectionActivity activity;

    ClearSearchTextClickListener(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchToolbar.setVisibility(View.GONE);
        activity.searchKey = "";
        activity.staffRequest.resetName();
    }
}
