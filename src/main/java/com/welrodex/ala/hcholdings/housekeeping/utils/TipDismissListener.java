/*
 * Runs when the showOkTipPopup window is dismissed. It sets the activity window's alpha back to
 * 1.0 from 0.7 and re-enables the related button the popup disabled; a null button is skipped,
 * matching the null check made when disabling it.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class TipDismissListener implements PopupWindow.OnDismissListener {
    final Activity activity;
    final View view;
    TipDismissListener(Activity activity, View view) {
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
