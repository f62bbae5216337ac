/*
 * Switches ByNurseWorkerActivity to the comment tab on click by restyling the tabs and then
 * showing the comment fragment. A click while that tab is already current does nothing, and unlike
 * the intro tab, the switch is gated by DialogUtils.checkNetwork.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;

class CommentTabClickListener implements View.OnClickListener {
    final ByNurseWorkerActivity activity;

    CommentTabClickListener(ByNurseWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If DialogUtils.checkNetwork returns false, the tab style and the shown fragment stay
        // unchanged.
        if (activity.currentTab != ByNurseWorkerActivity.TAB_COMMENT ) {
            if(!DialogUtils.checkNetwork(activity))
                return;
            activity.updateTabStyle(ByNurseWorkerActivity.TAB_COMMENT);
            activity.showFragment(ByNurseWorkerActivity.TAB_COMMENT);
        }
    }
}
