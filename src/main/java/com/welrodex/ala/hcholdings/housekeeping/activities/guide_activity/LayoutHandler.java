/*
 * On any message, computes indicator offsets for the activity's pages over the middle half of the
 * screen width, then adds one indicator per offset.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

class LayoutHandler extends Handler {
    final GuideActivity activity;

    LayoutHandler(GuideActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // indicatorView must be measured by now, because its measured width sets each offset and
        // each indicator's width.
        IndicatorOffsetCalculator calculator = new IndicatorOffsetCalculator.ScaledOffsetCalculator(0.5f);
        activity.indicatorOffsets = calculator.calculateOffsets(activity.fragments.size(),
                activity.indicatorView.getMeasuredWidth(), activity.getScreenWidth());

        for (int i = 0; i < activity.indicatorOffsets.size(); i++) {
            activity.addIndicator(i);
        }
    }
}
