/*
 * Click handler for the intro tab that restyles the tabs and swaps in the intro fragment. Unlike
 * the comment tab, it needs no network check.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker;

import android.view.View;

class IntroTabClickListener implements View.OnClickListener {

    final ByYueSaoWorkerActivity activity;

    IntroTabClickListener(ByYueSaoWorkerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Clicking the tab that is already selected is ignored, which avoids an extra fragment
        // transaction.
        if(activity.currentTab!= ByYueSaoWorkerActivity.TAB_INTRO) {
            activity.selectTab(ByYueSaoWorkerActivity.TAB_INTRO);
            activity.showTab(ByYueSaoWorkerActivity.TAB_INTRO);
        }
    }
}
