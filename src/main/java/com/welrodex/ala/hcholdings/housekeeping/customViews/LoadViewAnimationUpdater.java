/*
 * Copies a ValueAnimator's current value into the LoadView's progress on every frame; the animator
 * must produce floats, since the value is cast to Float.
 */
package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.animation.ValueAnimator;

class LoadViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final LoadView loadView;

    LoadViewAnimationUpdater(final LoadView loadView){
        this.loadView = loadView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        loadView.setProgress((Float) animation.getAnimatedValue());
    }
}
