/*
 * On a message, computes one indicator offset per real banner page (the fragment count less the
 * two looping copies) from the indicator's measured width and the screen width, then adds one dot
 * per offset.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.Message;

import com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity.IndicatorOffsetCalculator;

class IndicatorHandler extends Handler {
    final HomeActivity activity;

    IndicatorHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @TargetApi(11)
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        IndicatorOffsetCalculator calculator = new IndicatorOffsetCalculator.ScaledOffsetCalculator(0.3f);
        // With 5 banner fragments this asks for 3 offsets; getMeasuredWidth stays 0 until the
        // indicator has been measured.
        activity.indicatorPositions = calculator.calculateOffsets(activity.bannerFragments.size() - 2, activity.indicatorImage.getMeasuredWidth(), activity.getScreenWidth());

        for (int i = 0; i < activity.indicatorPositions.size(); i++) {
            activity.addIndicatorDot(i);
        }
    }
}
