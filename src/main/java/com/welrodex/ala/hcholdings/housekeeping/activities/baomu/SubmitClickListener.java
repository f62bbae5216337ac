/*
 * Submit handler for ReleaseDemandActivity: it runs validateInput, which toasts on the first
 * problem, and starts BaomuListActivity with buildListInput only when that check passes.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker.BaomuListActivity;

class SubmitClickListener implements View.OnClickListener {
    final ReleaseDemandActivity activity;

    SubmitClickListener(ReleaseDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput())
        BaomuListActivity.start(activity, activity.buildListInput());
    }
}
