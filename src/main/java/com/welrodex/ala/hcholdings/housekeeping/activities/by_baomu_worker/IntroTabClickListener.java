/*
 * Switches the page back to the intro tab when another tab is selected, restyling the tabs before
 * swapping fragments; unlike the comment tab it runs no network check.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

import android.view.View;

class IntroTabClickListener implements View.OnClickListener
{
    final ByBaoMuWorkerActivity activity;

    IntroTabClickListener(ByBaoMuWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Taps on the already selected tab are ignored.
        if (activity.selectedTab != ByBaoMuWorkerActivity.TAB_INTRO)
        {
            // 更新页签样式
            activity.updateTabStyle(ByBaoMuWorkerActivity.TAB_INTRO);
            // 显示相应页面
            activity.showTab(ByBaoMuWorkerActivity.TAB_INTRO);
        }
    }
}
