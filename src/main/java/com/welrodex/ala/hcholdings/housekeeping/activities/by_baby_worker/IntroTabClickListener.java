package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

import android.view.View;

class IntroTabClickListener implements View.OnClickListener {
    private final ByBabyWorkerActivity activity;

    IntroTabClickListener(ByBabyWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks on the tab already shown are ignored. The literal 0 must equal TAB_INTRO.
        if (activity.currentTab != 0) {
            activity.updateTabs(0);
            activity.showFragment(0);
        }
    }
}
