/*
 * Handles OK in showTitleTipPopup by handing the OK TextView and the popup window to
 * TitleTipCallback.onOkClick when a callback is set. It never dismisses the window itself, so
 * closing it is the callback's job.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

final class TipOkClickListener implements View.OnClickListener {
    final PopupHelper.TitleTipCallback callback;
    final TextView view;
    final PopupWindow window;
    TipOkClickListener(PopupHelper.TitleTipCallback callback, TextView view, PopupWindow window) {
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
