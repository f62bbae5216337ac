/*
 * Builds and shows the app's PopupWindow dialogs: a four-row filter dropdown, an image tip, a
 * title-and-tips dialog with one OK button, a dual-button dialog and a tips-only OK dialog. Each
 * method inflates a layout, sizes the window, lets an optional callback fill its views, attaches
 * this package's listener classes, lowers the activity window's alpha and shows the popup. The
 * matching dismiss listener sets alpha back to 1.0. For the three dialogs that take a related
 * button, it also re-enables that button, which the show method disabled. Callbacks may be null;
 * the popup still shows, and its clicks then only dismiss or do nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

/**
 * 弹窗效果封装
 */

public class PopupHelper {

    /**
     * Drives showFilterPopup. bindItems runs once before the popup is shown. onItemSelected runs
     * with the tapped row's index before the window is dismissed. onFilterDismissed runs on every
     * dismissal, after alpha is restored.
     */
    public interface FilterCallback {
        void onItemSelected(int index, LinearLayout[] layouts, TextView[] views, PopupWindow window);

        void onFilterDismissed(PopupWindow window);

        void bindItems(LinearLayout[] layouts, TextView[] views, PopupWindow window);
    }

    /**
     * bindImage runs after the popup is already visible; onImageClick and onCloseClick run just
     * before the window is dismissed.
     */
    public static interface ImageTipCallback {
        void onImageClick(View view, PopupWindow window);

        void bindImage(ImageView image, PopupWindow window);

        void onCloseClick(View view, PopupWindow window);
    }

    /**
     * bindTitle and bindTips run before the popup shows. onOkClick is the only click hook and the
     * window is not dismissed for it, so the callback has to close the window it receives.
     */
    public static interface TitleTipCallback {
        void onOkClick(View view, PopupWindow window);

        void bindTitle(TextView view);

        void bindTips(TextView view);
    }

    /**
     * The bind methods run before the popup shows and before the buttons get their listeners.
     * onOkClick comes through DualOkClickListener, which does not dismiss the window.
     */
    public static interface DualButtonCallback {
        void onCancelClick(View view, PopupWindow window);

        void onOkClick(View view, PopupWindow window);

        void bindTitle(TextView view);

        void bindTips(TextView view);

        void bindOkButton(TextView view);

        void bindCancelButton(TextView view);
    }

    /**
     * bindTips runs before the popup shows; onOkClick is called without the window being
     * dismissed.
     */
    public static interface OkTipCallback {
        void onOkClick(View view, PopupWindow window);

        void bindTips(TextView view);
    }

    /**
     * 常见过滤器
     */
    public static PopupWindow showFilterPopup(Activity activity, View anchor, int popupStyle, FilterCallback callback) {
        PopupWindow popupWindow;
        LayoutInflater inflater = activity.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.activity_favorites_popupwindow, null);

        int horizontalMargin = (int) activity.getResources().getDimension(R.dimen.activity_favorites_popupwindow_horizontal_margin);
        int anchorTopMargin = (int) activity.getResources().getDimension(R.dimen.activity_favorites_popupwindow_margin_anchor_top);
        // Width is the screen width minus one margin on each side; a 1080 px screen with a 40 px
        // margin gives 1000 px.
        int popupWidth = activity.getResources().getDisplayMetrics().widthPixels - horizontalMargin * 2;
        popupWindow = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Set before showing, so every dismissal, whether from a row tap or otherwise, restores
        // alpha and reaches onFilterDismissed.
        popupWindow.setOnDismissListener(new FilterDismissListener(activity,callback,popupWindow));

        LinearLayout llAll = (LinearLayout) popupView.findViewById(R.id.linearLayoutAll);
        LinearLayout llAmah = (LinearLayout) popupView.findViewById(R.id.linearLayoutAmah);
        LinearLayout llYuesao = (LinearLayout) popupView.findViewById(R.id.linearLayoutYuesao);
        LinearLayout llBaby = (LinearLayout) popupView.findViewById(R.id.linearLayoutBaby);
        // Array order fixes the index passed to onItemSelected: 0 for linearLayoutAll, 1 for Amah,
        // 2 for Yuesao and 3 for Baby. The TextView array follows the same order.
        LinearLayout[] lls = {llAll, llAmah, llYuesao, llBaby};

        TextView tvAll = (TextView) popupView.findViewById(R.id.textViewAll);
        TextView tvAmah = (TextView) popupView.findViewById(R.id.textViewAmah);
        TextView tvYuesao = (TextView) popupView.findViewById(R.id.textViewYuesao);
        TextView tvBaby = (TextView) popupView.findViewById(R.id.textViewBaby);
        TextView[] tvs = {tvAll, tvAmah, tvYuesao, tvBaby};

        // Runs before the click listeners are attached and before the popup shows, so it can set
        // the initial look of each row.
        if (callback != null) {
            callback.bindItems(lls,tvs,popupWindow);
        }

        for (int i = 0; i < lls.length; i++) {
            lls[i].setOnClickListener(new FilterItemClickListener(callback, i, lls, tvs, popupWindow));
        }


        // Only style 1 gets a fully transparent background; any other value leaves the window's
        // background unset.
        if (popupStyle == 1) {
            ColorDrawable dw = new ColorDrawable(Color.argb(0, 255, 255, 255));
            popupWindow.setBackgroundDrawable(dw);
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        popupWindow.setAnimationStyle(R.style.popwindowNormalAnimation);

        // Dims the whole activity window to 0.8 while the popup is open; FilterDismissListener
        // sets it back to 1.0.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.8f;
        activity.getWindow().setAttributes(params);

        // showAsDropDown lines up the left edges, so moving left by half the popup width and right
        // by half the anchor width centres the popup under the anchor. A 1000 px popup over a 200
        // px anchor gives -500 + 100 = -400. Integer division drops the odd pixel.
        int permFitOffset = -popupWidth / 2 + anchor.getWidth() / 2;
        popupWindow.showAsDropDown(anchor, permFitOffset, anchorTopMargin);

        return popupWindow;
    }

    /**
     * 显示图片弹窗
     */
    public static PopupWindow showImageTipPopup(Activity activity,
                                                View container,
                                                int popupStyle,
                                                ImageTipCallback callback) {
        // A container without a window token is not attached to a window, and showing a popup
        // there would fail. The method logs and returns null before building anything.
        if (container.getWindowToken() == null) {
            Log.e("SystemError", "WindowTokenIsNull");
            return null;
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.activity_home_imagetips_popupwindow, null);

        ImageView image = (ImageView) popupView.findViewById(R.id.imageView);
        ImageView close = (ImageView) popupView.findViewById(R.id.imageViewClose);

        int popupWidth = (int) activity.getResources().getDimension(R.dimen.activity_home_imagetips_popupwindow_width);
        int popupHeight = (int) activity.getResources().getDimension(R.dimen.activity_home_imagetips_popupwindow_height);

        PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, popupHeight);
        // Only restores alpha, because this popup has no related button.
        popupWindow.setOnDismissListener(new DimResetDismissListener(activity));
        if (popupStyle == 1) {
            ColorDrawable dw = new ColorDrawable(Color.argb(0, 255, 255, 255));
            popupWindow.setBackgroundDrawable(dw);
        }

        image.setOnClickListener(new ImageTipClickListener(callback, popupWindow));

        close.setOnClickListener(new ImageTipCloseClickListener(callback, popupWindow));

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        popupWindow.setAnimationStyle(R.style.popwindowNormalAnimation);

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // A heavier dim than the other popups use; DimResetDismissListener undoes it.
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);

        popupWindow.showAtLocation(container, Gravity.CENTER, 0, 0);

        // Bound after showAtLocation, unlike in the other popups, so the callback gets an image
        // view that is already on screen.
        if (callback != null) {
            callback.bindImage(image, popupWindow);
        }

        return popupWindow;
    }

    /**
     * 显示提示弹窗
     */
    public static void showTitleTipPopup(Activity activity,
                                         View container,
                                         View relatedButton,
                                         int popupStyle,
                                         TitleTipCallback callback) {

        // Checked before the button is disabled, so an early return leaves the button enabled.
        if (container.getWindowToken() == null) {
            Log.e("SystemError", "WindowTokenIsNull");
            return;
        }

        // Stays disabled until EnableDismissListener re-enables it on dismissal, so it cannot be
        // tapped while the popup is open.
        if (relatedButton != null) {
            relatedButton.setEnabled(false);
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.popupwindow_normal_tips, null);

        int horizontalMargin = (int) activity.getResources().getDimension(R.dimen.popupwindow_normal_tips_horizontal_margin);
        int popupWidth = activity.getResources().getDisplayMetrics().widthPixels - horizontalMargin * 2;

        PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new EnableDismissListener(activity, relatedButton));
        if (callback != null) {
            callback.bindTitle((TextView) popupView.findViewById(R.id.textViewTopTitle));
            callback.bindTips((TextView) popupView.findViewById(R.id.textViewTips));
        }

        TextView ok = (TextView) popupView.findViewById(R.id.textViewOk);
        // TipOkClickListener only forwards to onOkClick; nothing here dismisses the window on OK.
        ok.setOnClickListener(new TipOkClickListener(callback, ok, popupWindow));

        if (popupStyle == 1) {
            ColorDrawable dw = new ColorDrawable(Color.argb(0, 255, 255, 255));
            popupWindow.setBackgroundDrawable(dw);
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        popupWindow.setAnimationStyle(R.style.popwindowNormalAnimation);

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims to 0.7; EnableDismissListener restores 1.0.
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);

        popupWindow.showAtLocation(container, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示双按钮弹窗
     */
    public static void showDualButtonPopup(Activity activity,
                                           View container,
                                           View relatedButton,
                                           int popupStyle,
                                           DualButtonCallback callback) {

        // Same attach check as the other dialogs, done before the related button is touched.
        if (container.getWindowToken() == null) {
            Log.e("SystemError", "WindowTokenIsNull");
            return;
        }
        if (relatedButton != null) {
            relatedButton.setEnabled(false);
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.normal_popupwindow_tips, null);

        // Uses the normal_popupWindow margin, the same one showOkTipPopup uses, rather than the
        // tips margin of showTitleTipPopup.
        int horizontalMargin = (int) activity.getResources().getDimension(R.dimen.normal_popupWindow_horizontal_margin);
        int popupWidth = activity.getResources().getDisplayMetrics().widthPixels - horizontalMargin * 2;

        PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new EnableDismissListener(activity, relatedButton));
        TextView ok = (TextView) popupView.findViewById(R.id.textViewOk);
        TextView cancel = (TextView) popupView.findViewById(R.id.textViewCancel);
        // The buttons go to the callback before their listeners are attached, so the callback can
        // relabel or restyle them first.
        if (callback != null) {
            callback.bindTitle((TextView) popupView.findViewById(R.id.textViewTopTitle));
            callback.bindTips((TextView) popupView.findViewById(R.id.textViewTips));
            callback.bindOkButton(ok);
            callback.bindCancelButton(cancel);
        }

        // Cancel and OK use different listener classes; the OK listener forwards to onOkClick
        // without dismissing.
        cancel.setOnClickListener(new PopupClickListener(callback, cancel, popupWindow));
        ok.setOnClickListener(new DualOkClickListener(callback, ok, popupWindow));

        if (popupStyle == 1) {
            ColorDrawable dw = new ColorDrawable(Color.argb(0, 255, 255, 255));
            popupWindow.setBackgroundDrawable(dw);
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        popupWindow.setAnimationStyle(R.style.popwindowNormalAnimation);

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;

        activity.getWindow().setAttributes(params);
        popupWindow.showAtLocation(container, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示单按钮弹窗
     */
    public static void showOkTipPopup(Activity activity,
                                      View container,
                                      View relatedButton,
                                      int popupStyle,
                                      OkTipCallback callback) {


        // Returns before the related button is disabled, so a failed show leaves it usable.
        if (container.getWindowToken() == null) {
            Log.e("SystemError", "WindowTokenIsNull");
            return;
        }
        if (relatedButton != null) {
            relatedButton.setEnabled(false);
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.popupwindow_normal_tips2, null);

        int horizontalMargin = (int) activity.getResources().getDimension(R.dimen.normal_popupWindow_horizontal_margin);
        int popupWidth = activity.getResources().getDisplayMetrics().widthPixels - horizontalMargin * 2;

        PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // TipDismissListener restores alpha and re-enables the related button, the same steps
        // EnableDismissListener takes for the other two dialogs.
        popupWindow.setOnDismissListener(new TipDismissListener(activity, relatedButton));

        TextView ok = (TextView) popupView.findViewById(R.id.textViewOk);

        if (callback != null) {
            callback.bindTips((TextView) popupView.findViewById(R.id.textViewTips));
        }

        // Forwards OK to the callback only; with a null callback the button does nothing and the
        // window stays open.
        ok.setOnClickListener(new SingleOkClickListener(callback, ok, popupWindow));

        if (popupStyle == 1) {
            ColorDrawable dw = new ColorDrawable(Color.argb(0, 255, 255, 255));
            popupWindow.setBackgroundDrawable(dw);
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        popupWindow.setAnimationStyle(R.style.popwindowNormalAnimation);

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;

        activity.getWindow().setAttributes(params);
        popupWindow.showAtLocation(container, Gravity.CENTER, 0, 0);
    }
}
