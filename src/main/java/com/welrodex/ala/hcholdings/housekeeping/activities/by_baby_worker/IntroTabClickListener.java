/*
 * Handles clicks on the intro tab. It restyles the tabs through updateTabs and then shows the
 * intro fragment; unlike the comment tab, it makes no network check.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

import android.view.View;

class IntroTabClickListener implements View.OnClickListener {
    private final ByBabyWorkerActivity activity;

    IntroTabClickListener(ByBabyWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks on the tab already shown are ignored.
        if (activity.currentTab != ByBabyWorkerActivity.TAB_INTRO) {
            activity.updateTabs(ByBabyWorkerActivity.TAB_INTRO);
            activity.showFragment(ByBabyWorkerActivity.TAB_INTRO);
        }
    }
}
