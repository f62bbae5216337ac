/*
 * Springs the moving indicator to the tapped indicator's offset and switches the pager to that
 * page. index serves as both the offset index and the page number.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity;

import android.view.View;

class IndicatorClickListener implements View.OnClickListener {
    final GuideActivity activity;
    final int index;

    IndicatorClickListener(GuideActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        activity.spring.setEndValue(activity.indicatorOffsets.get(index));
        activity.viewPager.setCurrentItem(index);


    }
}
