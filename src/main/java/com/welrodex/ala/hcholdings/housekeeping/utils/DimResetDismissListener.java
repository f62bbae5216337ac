/*
 * Runs when the image tip popup is dismissed. It sets the activity window's alpha back to 1.0,
 * undoing the 0.5 dim that showImageTipPopup applies before showing.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class DimResetDismissListener implements PopupWindow.OnDismissListener {
    final Activity activity;

    DimResetDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }
}
