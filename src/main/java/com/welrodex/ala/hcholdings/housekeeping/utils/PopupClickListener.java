/*
 * Click listener that forwards a click to the cancel branch of a dual-button callback, passing the
 * text view and popup window it was built with; a null callback makes the click do nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

final class PopupClickListener implements View.OnClickListener {
	final PopupHelper.DualButtonCallback callback;
	final TextView textView;
	final PopupWindow popupWindow;
	 
	PopupClickListener(PopupHelper.DualButtonCallback callback, 
			TextView textView, PopupWindow popupWindow) {
		this.callback = callback;
		this.textView = textView;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		if (callback != null) {
			callback.onCancelClick(textView, popupWindow);
		}
	}
}
