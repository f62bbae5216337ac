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
        // Taps on the already selected tab are ignored; 0 is the intro tab index.
        if (activity.selectedTab != 0)
        {
            // 更新页签样式
            activity.updateTabStyle(0);
            // 显示相应页面
            activity.showTab(0);
        }
    }
}
