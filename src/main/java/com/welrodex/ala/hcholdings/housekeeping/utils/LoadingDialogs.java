/*
 * Shows and hides loading indicators: one shared ProgressDialog and one shared custom load-view
 * Dialog held in static fields, a ProgressDialog held per instance, and separate per-request
 * dialogs that disable a view meanwhile. The shared dialogs are reused while they are showing and
 * rebuilt with the new context otherwise, and their dismiss methods clear the static references so
 * the next show starts fresh. The ByType methods route TYPE_LOAD_VIEW and TYPE_PROGRESS to the
 * matching show or dismiss call, and any other type does nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.customViews.LoadView;

public class LoadingDialogs {
	private static ProgressDialog sharedProgressDialog;
	private static Dialog loadViewDialog;
	
	public static final int TYPE_LOAD_VIEW = 1;
	public static final int TYPE_PROGRESS = 2;
	
	/**
	 * Drops both shared references without dismissing, so any dialog still on screen is no longer
	 * reachable through this class.
	 */
	public static void resetDialogs() {
		sharedProgressDialog = null;
		loadViewDialog = null;
	}

	/**
	 * Three cases: no dialog yet, or one that is no longer showing, gets a new dialog bound to the
	 * given context; a dialog already showing only has its message replaced and keeps its original
	 * context.
	 */
	public static void showProgress(Context context, String message) {
		if (sharedProgressDialog == null) {
			sharedProgressDialog = new ProgressDialog(context);
			sharedProgressDialog.setCanceledOnTouchOutside(false);
			sharedProgressDialog.setMessage(message);
			sharedProgressDialog.show();
		} else {
			if (!sharedProgressDialog.isShowing()) {
				sharedProgressDialog = new ProgressDialog(context);
				sharedProgressDialog.setCanceledOnTouchOutside(false);
				sharedProgressDialog.setMessage(message);
				sharedProgressDialog.show();
			} else {
				sharedProgressDialog.setMessage(message);
				sharedProgressDialog.show();
			}
		}
	}

	/**
	 * Same flow as showProgress, except the flag decides whether a touch outside cancels a newly
	 * built dialog; a dialog already showing keeps its earlier setting.
	 */
	public static void showCancelableProgress(Context context, String message, boolean cancelable) {
		if (sharedProgressDialog == null) {
			sharedProgressDialog = new ProgressDialog(context);
			sharedProgressDialog.setCanceledOnTouchOutside(cancelable);
			sharedProgressDialog.setMessage(message);
			sharedProgressDialog.show();
		} else {
			if (!sharedProgressDialog.isShowing()) {
				sharedProgressDialog = new ProgressDialog(context);
				sharedProgressDialog.setCanceledOnTouchOutside(cancelable);
				sharedProgressDialog.setMessage(message);
				sharedProgressDialog.show();
			} else {
				sharedProgressDialog.setMessage(message);
				sharedProgressDialog.show();
			}
		}
	}
	
	public static void dismissProgress() {
		if (sharedProgressDialog != null && sharedProgressDialog.isShowing()) {
			sharedProgressDialog.dismiss();
		}
		// Cleared even when nothing was showing, so the next showProgress always builds a new
		// dialog.
		sharedProgressDialog = null;
	}

	private ProgressDialog progressDialog;

	/**
	 * Unlike showProgress, a dialog already showing keeps its old message.
	 */
	public void showInstanceProgress(Context context, String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(message);
			progressDialog.show();
		} else {
			if (!progressDialog.isShowing()) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setMessage(message);
				progressDialog.show();
			}
		}
	}

	/** Dismiss locally-held progress */
	public void dismissInstanceProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	public static void showLoadView(Activity context, boolean cancelable, String message) {
		LayoutInflater inflater = context.getLayoutInflater();
		View layout;
		// An empty message selects the layout without a text view; message must not be null.
		if (!message.equals("")) {
			layout = inflater.inflate(R.layout.layout_load_indicator, null);
		} else {
			layout = inflater.inflate(R.layout.layout_load_indicator_notext, null);
		}
		
		LoadView loadView = (LoadView) layout.findViewById(R.id.loadview);
		
		if (loadViewDialog == null) {
			loadViewDialog = new Dialog(context);
			loadViewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			loadViewDialog.setContentView(layout);
			loadViewDialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		} else {
			if (!loadViewDialog.isShowing()) {
				loadViewDialog = new Dialog(context);
				loadViewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				loadViewDialog.setContentView(layout);
				loadViewDialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			}
		}
		// Applied on every call, so it also overrides the setting of a dialog that was already
		// showing.
		loadViewDialog.setCancelable(cancelable);
		loadViewDialog.show();
		
		if (!message.equals("")) {
			TextView loadtext = (TextView)layout.findViewById(R.id.load_text);
			loadtext.setText(message);
		}
		loadView.startLoadingAnimation();
	}
	
	public static void showLoadViewNoCancel(Activity context, String message) {
		showLoadView(context, false, message);
	}
	
	public static void showLoading(Activity context) {
		showLoadView(context, true, "加载中...");
	}

	/**
	 * Shared by all activities and only ever incremented, so each showLoading(Activity, View) call
	 * within a process gets a distinct number.
	 */
	private static int loadingCount;

	/**
	 * The other version's loading: a progress dialog of its own for one request, while the view
	 * that started it is disabled. Returns {the dialog, its tag}; hideLoading with them and the
	 * same view closes it and enables the view again.
	 */
	public static Object[] showLoading(Activity activity, View view) {
		if (view != null) {
			view.setEnabled(false);
		}
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage("加载中...");
		dialog.show();
		// For example, the third call overall, made from an activity class Foo, yields the tag
		// "Foo#3".
		return new Object[]{dialog, activity.getClass().getSimpleName() + "#" + (++loadingCount)};
	}

	/**
	 * Re-enables the view even when the dialog was already gone.
	 */
	public static void hideLoading(Activity activity, ProgressDialog dialog, String tag, View view) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (view != null) {
			view.setEnabled(true);
		}
	}

	public static void dismissLoadView() {
		if (loadViewDialog != null && loadViewDialog.isShowing()) {
			loadViewDialog.dismiss();
		}
		loadViewDialog = null;
	}
	
	/**
	 * TYPE_LOAD_VIEW is always shown non-cancelable here; showCancelableDialogByType lets the
	 * caller choose.
	 */
	public static final void showDialogByType(int type, Activity activity, String message) {
		switch (type) {
		case TYPE_LOAD_VIEW :
			showLoadView(activity, false, message);
			break;
		case TYPE_PROGRESS:
			showProgress(activity, message);
		default:
		}
	}
	
	public static final void showCancelableDialogByType(int type, Activity activity, 
			String message, boolean cancelable) {
		switch (type) {
		case TYPE_LOAD_VIEW :
			showLoadView(activity, cancelable, message);
			break;
		case TYPE_PROGRESS:
			showCancelableProgress(activity, message, cancelable);
		default:
		}
	}
	
	public static final void dismissDialogByType(int type) {
		switch (type) {
		case TYPE_LOAD_VIEW :
			dismissLoadView();
			break;
		case TYPE_PROGRESS:
			dismissProgress();
		default:
		}
	}
}
