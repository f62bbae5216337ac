/*
 * Slides a view sideways by animating its left margin from fromX to toX over 300 ms, keeping one
 * animator at a time.
 */
package com.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves a marker view sideways from one left margin to another. release stops a move that is
 * running.
 */
public class TargetMover {
    private ValueAnimator animator;

    public void moveTarget(View target, int fromX, int toX) {
        // Cancelling the earlier move keeps two animators from writing the margin at once.
        release();
        animator = ValueAnimator.ofInt(fromX, toX).setDuration(300);
        animator.addUpdateListener(new MarginUpdater(target));
        animator.start();
    }

    public void release() {
        if (animator != null) {
            animator.cancel();
        }
    }

    private static class MarginUpdater implements ValueAnimator.AnimatorUpdateListener {
        private final View target;

        MarginUpdater(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The target's layout params must be MarginLayoutParams, or this cast fails.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            params.leftMargin = (Integer) animation.getAnimatedValue();
            target.setLayoutParams(params);
        }
    }
}
