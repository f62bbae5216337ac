package com.welrodex.ala.hcholdings.housekeeping.helpers;

import android.app.Activity;

import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

/**
 * Tracks the state of an order page: its owner calls attach() once its layout is set and resume()
 * from onResume. Each state change is logged with the page's name and how often it was resumed.
 */
public class ActivityStateHelper {
    private final Activity activity;
    private boolean attached;
    private int resumeCount;

    public ActivityStateHelper(Activity activity) {
        this.activity = activity;
    }

    public void attach() {
        attached = true;
        AppLog.logLifecycle(activity.getClass().getSimpleName() + " attached");
    }

    public void resume() {
        resumeCount++;
        AppLog.logLifecycle(activity.getClass().getSimpleName() + " resumed " + resumeCount
                + (attached ? "" : " before attach"));
    }
}
