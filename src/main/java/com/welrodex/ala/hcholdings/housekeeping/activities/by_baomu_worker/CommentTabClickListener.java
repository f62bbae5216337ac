package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;

/**
 * Switches to the comment tab only after DialogUtils.checkNetwork agrees.
 */
class CommentTabClickListener implements View.OnClickListener
{
    final ByBaoMuWorkerActivity activity;

    CommentTabClickListener(ByBaoMuWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // 未选中更换选中状态
        if (activity.selectedTab != ByBaoMuWorkerActivity.TAB_COMMENT)
        {
            // 显示评论页签前先检查
            if (DialogUtils.checkNetwork(activity))
            {
                // If DialogUtils.checkNetwork refuses, selectedTab stays unchanged, so a later tap runs the
                // check again.
                activity.updateTabStyle(ByBaoMuWorkerActivity.TAB_COMMENT);
                activity.showTab(ByBaoMuWorkerActivity.TAB_COMMENT);
            }
        }
    }
}
