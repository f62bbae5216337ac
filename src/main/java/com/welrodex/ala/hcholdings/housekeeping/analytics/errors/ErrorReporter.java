package com.welrodex.ala.hcholdings.housekeeping.analytics.errors;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

/**
 * Records unexpected states and device facts in the app log, tagged so that they can be found.
 */
public class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(String tag, String message) {
        AppLog.logCrash(tag + ": " + message);
    }

    public static void report(Context context, String message) {
        AppLog.logCrash((context == null ? "" : context.getClass().getSimpleName() + ": ") + message);
    }
}
