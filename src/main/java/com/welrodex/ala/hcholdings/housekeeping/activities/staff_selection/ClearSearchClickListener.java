/*
 * Click listener that empties the StaffSelectionActivity's search key first and then writes that
 * empty key into the search input field.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

    final StaffSelectionActivity activity;

    ClearSearchClickListener(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity. searchKey = "";
        activity. searchInput.setText(activity. searchKey);
    }
}
