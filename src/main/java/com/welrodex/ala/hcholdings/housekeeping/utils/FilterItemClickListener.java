/*
 * Handles a tap on one filter row. Index is that row's position in the layouts array, 0 to 3 as
 * built by showFilterPopup. The index and both arrays go to onItemSelected, and then the window is
 * dismissed, which fires FilterDismissListener.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

final class FilterItemClickListener implements View.OnClickListener{
    final PopupHelper.FilterCallback callback;
    final int index;
    final LinearLayout[] layouts;
    final TextView[] views;
    final PopupWindow window;

    FilterItemClickListener(PopupHelper.FilterCallback callback, int index, LinearLayout[] layouts, TextView[] views, PopupWindow window) {
        this.callback = callback;
        this.index = index;
        this.layouts = layouts;
        this.views = views;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onItemSelected(index,layouts,views,window);
        }
        // Runs even without a callback, so tapping any row always closes the popup.
        window.dismiss();
    }
}
