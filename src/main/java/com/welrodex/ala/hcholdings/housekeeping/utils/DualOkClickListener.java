/*
 * Handles OK in the dual-button popup by passing the OK TextView and its window to
 * DualButtonCallback.onOkClick. It never dismisses the window, so closing it is up to the
 * callback; with a null callback the button does nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

final class DualOkClickListener implements View.OnClickListener{
    final PopupHelper.DualButtonCallback callback;
    final TextView view;
    final PopupWindow window;
    DualOkClickListener(PopupHelper.DualButtonCallback callback, TextView view, PopupWindow window) {
        this.callback = callback;
        this.view = view;
        this.window = window;
    }
    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onOkClick(view, window);
        }
    }
}
