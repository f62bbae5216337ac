package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small actions of the order screens.
 */
public class ActivityUtils {

    /**
     * The customer service hotline, the number the feedback screen calls when it has none.
     */
    public static final String SERVICE_HOTLINE = "4000000000";

    public static void callCustomerService(Context context) {
        CallUtils.dial(context, SERVICE_HOTLINE);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
