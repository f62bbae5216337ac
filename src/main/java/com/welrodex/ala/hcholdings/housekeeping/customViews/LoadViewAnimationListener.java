/*
 * Drives a LoadView from a ValueAnimator by handing each frame's animated value to setProgress;
 * the animator must yield Float values, or the cast throws.
 */
package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.animation.ValueAnimator;

class LoadViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final LoadView loadView;

    LoadViewAnimationListener(final LoadView loadView){
        this.loadView = loadView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        loadView.setProgress((Float) animation.getAnimatedValue());
    }
}
