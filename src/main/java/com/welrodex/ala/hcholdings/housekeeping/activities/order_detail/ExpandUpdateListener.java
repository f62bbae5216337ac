/*
 * Per-frame listener for the expand animator: stepBackground(true) moves the corner background
 * toward corner_white0, then the animated int becomes the container's layout height, so the
 * container grows with each frame.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FeeNoticePanel panel;

    ExpandUpdateListener(FeeNoticePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        panel.stepBackground(true);
        ViewGroup.LayoutParams layoutParams = panel.container.getLayoutParams();
        layoutParams.height = (Integer) animation.getAnimatedValue();
        panel.container.setLayoutParams(layoutParams);
    }
}
