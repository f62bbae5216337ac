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
        // Switching to TAB_COMMENT also needs DialogUtils.checkNetwork to pass; TAB_INTRO has no such
        // check. Clicking the current tab does nothing.
        if (activity.currentTab != ByHourWorkerIntroductionActivityV2.TAB_COMMENT) {
            if (DialogUtils.checkNetwork(activity)) {
                activity.updateTabs(ByHourWorkerIntroductionActivityV2.TAB_COMMENT);
                activity.showFragment(ByHourWorkerIntroductionActivityV2.TAB_COMMENT);
            }
        }

    }
}
