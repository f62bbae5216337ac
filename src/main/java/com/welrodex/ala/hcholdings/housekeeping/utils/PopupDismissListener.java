/*
 * When its popup closes, sets the activity window alpha back to 1, fully opaque, and re-enables
 * the anchor view when one was given.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final Activity activity;
	final View anchorView;
	
	PopupDismissListener(Activity activity, View anchorView) {
		this.activity = activity;
		this.anchorView = anchorView;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 1f;
		activity.getWindow().setAttributes(params);
		if (anchorView != null) {
			anchorView.setEnabled(true);
		}
	}
}
