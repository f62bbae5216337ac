/*
 * Animates a view's width or height, and is used by PhoneExpander. start cancels any running
 * animator, makes the view visible when growing, and runs a 300 ms int animation. Each frame of
 * that animation rewrites the chosen layout dimension. A target of 0 marks a collapse, and the
 * view goes GONE on the final frame.
 */
package com.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's width or height to each animated value; with goneAtEnd, the view is gone once
 * the value reaches its end.
 */
class SizeUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final View view;
    private final boolean width;
    private final boolean goneAtEnd;

    SizeUpdater(View view, boolean width, boolean goneAtEnd) {
        this.view = view;
        this.width = width;
        this.goneAtEnd = goneAtEnd;
    }

    static ValueAnimator start(ValueAnimator running, View view, boolean width, int from, int to) {
        if (running != null) {
            // Cancelling first keeps two animators from writing the same size at once.
            running.cancel();
        }
        // A growing view must be visible from its first frame; a shrinking one stays visible until
        // its end.
        if (to > 0) {
            view.setVisibility(View.VISIBLE);
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(300);
        animator.addUpdateListener(new SizeUpdater(view, width, to == 0));
        animator.start();
        return animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width) {
            params.width = value;
        } else {
            params.height = value;
        }
        view.setLayoutParams(params);
        // Fraction 1 is the last frame; a width going from 300 to 0 reaches 0 there, and only then
        // does the view become GONE.
        if (goneAtEnd && animation.getAnimatedFraction() == 1f) {
            view.setVisibility(View.GONE);
        }
    }
}
