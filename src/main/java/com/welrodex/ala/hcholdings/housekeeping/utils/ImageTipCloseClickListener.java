/*
 * Handles the close icon of the image tip popup. It calls onCloseClick with the tapped view, then
 * dismisses the window whether or not a callback is set.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.view.View;
import android.widget.PopupWindow;

final class ImageTipCloseClickListener implements View.OnClickListener{
    final PopupHelper.ImageTipCallback callback;
    final PopupWindow window;
    ImageTipCloseClickListener(PopupHelper.ImageTipCallback callback, PopupWindow window) {
        this.callback = callback;
        this.window = window;
    }
    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onCloseClick(v, window);
        }
        window.dismiss();
    }
}
