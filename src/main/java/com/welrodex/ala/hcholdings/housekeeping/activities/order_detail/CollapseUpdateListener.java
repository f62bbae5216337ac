/*
 * Per-frame listener for the collapse animator: each frame calls stepBackground(false), which
 * moves the corner background toward corner_white8, then copies the animator's current int into
 * the container's layout height, so the container shrinks frame by frame.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FeeNoticePanel panel;

    CollapseUpdateListener(FeeNoticePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        panel.stepBackground(false);
        ViewGroup.LayoutParams layoutParams = panel.container.getLayoutParams();
        layoutParams.height = (Integer) animation.getAnimatedValue();
        panel.container.setLayoutParams(layoutParams);
    }
}
