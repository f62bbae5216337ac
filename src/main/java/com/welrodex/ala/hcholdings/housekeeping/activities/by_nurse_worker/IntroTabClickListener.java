/*
 * Switches ByNurseWorkerActivity back to the intro tab on click by restyling the tabs and then
 * showing the intro fragment; unlike the comment tab, no network check is made.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker;

import android.view.View;

class IntroTabClickListener implements View.OnClickListener {
    final ByNurseWorkerActivity activity;

    IntroTabClickListener(ByNurseWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicking the tab already shown does nothing.
        if (activity.currentTab != ByNurseWorkerActivity.TAB_INTRO) {
            activity.updateTabStyle(ByNurseWorkerActivity.TAB_INTRO);
            activity.showFragment(ByNurseWorkerActivity.TAB_INTRO);
        }
    }
}
