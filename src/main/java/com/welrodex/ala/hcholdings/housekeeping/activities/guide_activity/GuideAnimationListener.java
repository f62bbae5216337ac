/*
 * When the indicator grow animation ends, shows indicatorView above the other indicators and
 * springs it to the first page's offset.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity;

import android.view.View;
import android.view.animation.Animation;

class GuideAnimationListener implements Animation.AnimationListener {
    final GuideActivity activity;

    GuideAnimationListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.indicatorView.setVisibility(View.VISIBLE);
        activity.indicatorView.bringToFront();
        // Reads offset 0, so indicatorOffsets must not be empty here.
        activity.spring.setEndValue(activity.indicatorOffsets.get(0));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
