package com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker;

import android.view.View;

class IntroTabClickListener implements View.OnClickListener {
    final ByNurseWorkerActivity activity;

    IntroTabClickListener(ByNurseWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 0 and 1 must match TAB_INTRO and TAB_COMMENT. Clicking the tab already shown does
        // nothing.
        if (activity.currentTab != 0) {
            activity.updateTabStyle(0);
            activity.showFragment(0);
        }
    }
}
