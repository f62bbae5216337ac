package com.welrodex.ala.hcholdings.housekeeping.activities.splash_activity;

import android.view.View;

/**
 * Click listener of the skip button on splash view, which simply cancel the timer and navigate to home activity.
 */
class SkipClickListener implements View.OnClickListener {
    final SplashCreenActivity activity;

    SkipClickListener(SplashCreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cancelled first so the timer's onFinish cannot navigate home a second time.
        activity.countDownTimer.cancel();
        activity.navigator.navigateToHome();
    }
}
