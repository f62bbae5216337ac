package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Undoes showTitleTipPopup and showDualButtonPopup (and the other version's DialogHelper popups):
 * alpha goes back to 1.0 and the related button is re-enabled. A null button is skipped.
 */
public final class EnableDismissListener implements PopupWindow.OnDismissListener {
    final Activity activity;
    final View view;
    public EnableDismissListener(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
        if(view != null) {
            view.setEnabled(true);
        }
    }
}
