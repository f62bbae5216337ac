/*
 * Shared click handler for the nurse order toolbar. The hospital row opens SelectHospitalActivity
 * with the activity's current hospitalId, and the back icon behaves like the back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.nurse.SelectHospitalActivity;

class ToolbarClickListener implements View.OnClickListener {
    final ByNurseWorkerOrderActivity activity;

    ToolbarClickListener(ByNurseWorkerOrderActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.relativeLayoutHospital :
                SelectHospitalActivity.start(activity, activity.hospitalId);
                break;
            case R.id.imageViewBack:
                activity.onBackPressed();
                break;
            // Clicks from any other view are ignored, so attaching this listener to extra views is
            // harmless.
            default:
                break;
        }
    }
}
