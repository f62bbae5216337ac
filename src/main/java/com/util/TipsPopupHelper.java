package com.util;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Slides a tips bar open to its height and closed again (then gone) by animating its height.
 * release stops a slide that is running.
 */
public class TipsPopupHelper {
    private ValueAnimator animator;

    public void show(View tipsView, int height) {
        animator = SizeUpdater.start(animator, tipsView, false, 0, height);
    }

    public void hide(View tipsView, int height) {
        animator = SizeUpdater.start(animator, tipsView, false, height, 0);
    }

    public void release() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
