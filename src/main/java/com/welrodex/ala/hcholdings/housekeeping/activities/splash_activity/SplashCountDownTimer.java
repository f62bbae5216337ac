package com.welrodex.ala.hcholdings.housekeeping.activities.splash_activity;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count down timer that shows the remaining seconds and navigates to home activity when it finishes.
 */
public class SplashCountDownTimer extends CountDownTimer {
    TextView timerText;

    SplashNavigator navigator;

    public SplashCountDownTimer(long millisInFuture, long countDownInterval, TextView timerText, SplashNavigator navigator) {
        super(millisInFuture, countDownInterval);
        this.timerText = timerText;
        this.navigator = navigator;
    }

    @Override
    public void onFinish() {
        // Not reached after SkipClickListener cancels the timer.
        navigator.navigateToHome();

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value: 3999 ms shows "3", and 999 ms shows "0".
        timerText.setText((millisUntilFinished / 1000) + "");
    }
}
