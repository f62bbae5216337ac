/*
 * Closes the splash activity when its transition ends. Start, cancel, pause and resume are
 * ignored, so a cancelled transition leaves the activity open.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.splash_activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;

/**
 * Finishes the splash once its exit slide has run, if nothing has finished it yet.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class SplashTransitionListener implements Transition.TransitionListener {
    final SplashCreenActivity activity;

    SplashTransitionListener(SplashCreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Skips a second finish call when the activity is already closing by another path.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
