/*
 * Handles OK in showOkTipPopup by passing the OK TextView and its window to
 * OkTipCallback.onOkClick when a callback exists. The window is not dismissed here, and a null
 * callback leaves the button inert.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

final class SingleOkClickListener implements View.OnClickListener{
    final PopupHelper.OkTipCallback callback;
    final TextView view;
    final PopupWindow window;
    SingleOkClickListener(PopupHelper.OkTipCallback callback, TextView view, PopupWindow window) {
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
