/*
 * Click listener that opens SearchCriteriaActivity for the activity's current service type.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class SearchOpenClickListener implements View.OnClickListener {

    final StaffSelectionActivity activity;

    SearchOpenClickListener(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SearchCriteriaActivity.start(activity, activity.serviceType);
    }
}
