/*
 * Is attached to the photo popup's parent view; a tap there dismisses the shared window and clears
 * the layout animation, the same as cancel.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.view.View;
import android.widget.LinearLayout;

final class ClearLayoutClickListener implements View.OnClickListener{
    final LinearLayout layout;
    ClearLayoutClickListener(LinearLayout layout) {
        this.layout = layout;
    }
    @Override
    public void onClick(View v) {
        PhotoPickerUtil.popupWindow.dismiss();
        layout.clearAnimation();
    }
}
