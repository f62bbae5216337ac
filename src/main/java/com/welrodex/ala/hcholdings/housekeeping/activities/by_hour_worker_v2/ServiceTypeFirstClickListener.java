package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.view.View;

/**
 * 第一类型服务
 */
class ServiceTypeFirstClickListener implements View.OnClickListener {

    private final ByHourWorkerIntroductionActivityV2 activity;

    ServiceTypeFirstClickListener(ByHourWorkerIntroductionActivityV2 byHourWorkerIntroductionActivity) {
        this.activity = byHourWorkerIntroductionActivity;
    }

    @Override
    public void onClick(View v) {
        // Clicking the tab already shown does nothing. Otherwise the tabs and the fragment both
        // switch to TAB_INTRO.
        if (activity.currentTab != ByHourWorkerIntroductionActivityV2.TAB_INTRO) {
            activity.updateTabs(ByHourWorkerIntroductionActivityV2.TAB_INTRO);
            activity.showFragment(ByHourWorkerIntroductionActivityV2.TAB_INTRO);
        }
    }
}
