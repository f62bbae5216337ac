/*
 * Select button handler that has the adapter pick its highlighted rows and then shows how many are
 * selected.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener{
    final BaomuListActivity activity;

    SelectAllClickListener(BaomuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.pickRandomHighlights();
        // The label shows the adapter's selected count against a fixed maximum of 3.
        activity.selectedCountView.setText("已选择 "+activity.adapter.countSelected()+"/3");
    }
}
