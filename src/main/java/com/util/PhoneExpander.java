package com.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Opens the hotline number beside its button by animating the text's width out to the number's
 * width, and folds it back (then gone). release stops an animation that is running.
 */
public class PhoneExpander {
    private ValueAnimator animator;

    public void expand(TextView phoneText, int width) {
        animator = SizeUpdater.start(animator, phoneText, true, 0, width);
    }

    public void collapse(TextView phoneText, int width) {
        animator = SizeUpdater.start(animator, phoneText, true, width, 0);
    }

    public void release() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
