/*
 * Shows a dialog that names the requesting origin each time a page asks for location. The user's
 * choice is then passed to the WebView's callback.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Asks the user before a page learns the location; used by both web views.
 */
public class GeolocationChromeClient extends WebChromeClient{

    /**
     * Context for the dialog. It has to be an Activity with a window, because an AlertDialog
     * cannot be shown from an application context.
     */
    final Activity activity;

    public GeolocationChromeClient(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                   final GeolocationPermissions.Callback callback) {
        // 由用户决定是否允许该页面定位；invoke 的第三个参数为 false，内核不记住这次选择
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();

        // show() does not block, so the base call runs while the dialog is still open and the
        // user's answer arrives later through the button handlers.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
