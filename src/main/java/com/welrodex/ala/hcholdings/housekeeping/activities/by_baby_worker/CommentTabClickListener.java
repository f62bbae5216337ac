/*
 * Handles clicks on the comment tab of the baby-worker screen. It records the new tab and restyles
 * both tabs through updateTabs, then swaps in the comment fragment.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;

class CommentTabClickListener implements View.OnClickListener {
    private final ByBabyWorkerActivity activity;

    CommentTabClickListener(ByBabyWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Switches only from the other tab and only when DialogUtils.checkNetwork returns true.
        if (activity.currentTab != ByBabyWorkerActivity.TAB_COMMENT && DialogUtils.checkNetwork(activity)) {
            activity.updateTabs(ByBabyWorkerActivity.TAB_COMMENT);
            activity.showFragment(ByBabyWorkerActivity.TAB_COMMENT);
        }
    }
}
