/*
 * Handles the cancel button of the photo popup: it dismisses the window held in
 * PhotoPickerUtil.popupWindow and clears the layout animation, and starts nothing else.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.view.View;
import android.widget.LinearLayout;

final class CancelClickListener implements View.OnClickListener{
    final LinearLayout layout;
    CancelClickListener(LinearLayout layout) {
        this.layout = layout;
    }
    @Override
    public void onClick(View v) {
        PhotoPickerUtil.popupWindow.dismiss();
        layout.clearAnimation();
    }
}
