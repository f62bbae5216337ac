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
        // Switches only from the other tab and only when DialogUtils.checkNetwork returns true. The literal 1
        // must equal TAB_COMMENT.
        if (activity.currentTab != 1 && DialogUtils.checkNetwork(activity)) {
            activity.updateTabs(1);
            activity.showFragment(1);
        }
    }
}
