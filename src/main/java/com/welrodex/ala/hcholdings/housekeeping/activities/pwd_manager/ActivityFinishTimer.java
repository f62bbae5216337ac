/*
 * Counts down, then finishes the activity passed in; ticks do nothing, so only the total delay
 * matters, e.g. 4000 ms closes the screen four seconds after start().
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager;

import android.app.Activity;
import android.os.CountDownTimer;

public class ActivityFinishTimer extends CountDownTimer {

    Activity activity;

    public ActivityFinishTimer(long millisInFuture,  long countDownInterval,Activity activity){
        super(millisInFuture,countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millis) {

    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
