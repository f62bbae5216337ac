package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;

class ServiceTypeSecondClickListener implements View.OnClickListener {

    private final ByHourWorkerIntroductionActivityV2 activity;

    ServiceTypeSecondClickListener(ByHourWorkerIntroductionActivityV2 byHourWorkerIntroductionActivity) {
        this.activity = byHourWorkerIntroductionActivity;
    }

    @Override
    public void onClick(View v) {
        // Switching to tab 1 also needs DialogUtils.checkNetwork to pass; tab 0 has no such
        // check. Clicking the current tab does nothing.
        if (activity.currentTab != 1) {
            if (DialogUtils.checkNetwork(activity)) {
                activity.updateTabs(1);
                activity.showFragment(1);
            }
        }

    }
}
