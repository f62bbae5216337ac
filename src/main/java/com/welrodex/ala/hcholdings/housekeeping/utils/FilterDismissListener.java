/*
 * Runs on every dismissal of the filter popup, including the one FilterItemClickListener triggers
 * after a row is tapped. It restores the activity window's alpha from 0.8 to 1.0 and only then
 * calls onFilterDismissed, so the callback sees the undimmed window.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class FilterDismissListener implements PopupWindow.OnDismissListener{
    final Activity activity;
    final PopupHelper.FilterCallback callback;
    final PopupWindow window;
    FilterDismissListener(Activity activity, PopupHelper.FilterCallback callback, PopupWindow window) {
        this.activity = activity;
        this.callback = callback;
        this.window = window;
    }
    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
        if (callback != null) {
            callback.onFilterDismissed(window);
        }
    }
}
