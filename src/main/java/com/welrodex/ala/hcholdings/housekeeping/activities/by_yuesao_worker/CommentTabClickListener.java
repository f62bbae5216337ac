package com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;

class CommentTabClickListener implements View.OnClickListener {
    final ByYueSaoWorkerActivity activity;

    CommentTabClickListener(ByYueSaoWorkerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if(activity.currentTab!=ByYueSaoWorkerActivity.TAB_COMMENT  ) {
            // The comment tab opens only when DialogUtils.checkNetwork returns true. Otherwise the selection
            // stays as it was.
            if (DialogUtils.checkNetwork(activity)) {
                activity.selectTab(ByYueSaoWorkerActivity.TAB_COMMENT);
                activity.showTab(ByYueSaoWorkerActivity.TAB_COMMENT);
            }
        }
    }
}
