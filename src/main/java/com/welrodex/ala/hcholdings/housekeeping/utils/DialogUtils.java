package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * The screens' network check before a request or a screen change, and their message and
 * leave-confirmation dialogs. The screens call each under several names.
 */
public class DialogUtils {

    /**
     * True when a network is connected or connecting; otherwise tells the user and returns false.
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnectedOrConnecting()) {
            return true;
        }
        Toast.makeText(context, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        return false;
    }

    public static boolean isNetworkAvailable(Context context) { return checkNetwork(context); }

    public static boolean isNetworkConnected(Context context) { return checkNetwork(context); }

    public static boolean canContinue(Context context) { return checkNetwork(context); }

    public static boolean canNavigate(Context context) { return checkNetwork(context); }

    public static boolean canProceed(Context context) { return checkNetwork(context); }

    public static boolean checkAccess(Context context) { return checkNetwork(context); }

    public static boolean checkAvailable(Context context) { return checkNetwork(context); }

    public static boolean checkCondition(Context context) { return checkNetwork(context); }

    public static boolean checkLoggedIn(Context context) { return checkNetwork(context); }

    public static boolean checkLogin(Context context) { return checkNetwork(context); }

    public static boolean checkReady(Context context) { return checkNetwork(context); }

    public static boolean isActionAllowed(Context context) { return checkNetwork(context); }

    public static boolean isActivityValid(Context context) { return checkNetwork(context); }

    public static boolean isLoggedIn(Context context) { return checkNetwork(context); }

    /**
     * Shows the message in a dialog with one "确定" button that closes it.
     */
    public static void showMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .create()
                .show();
    }

    public static void showAlertDialog(Activity activity, String message) { showMessage(activity, message); }

    public static void showMessageDialog(Activity activity, String message) { showMessage(activity, message); }

    /**
     * Asks with the message whether to leave; "确定" finishes the activity.
     */
    public static void showConfirmDialog(Activity activity, String message) {
        new ConfirmDialog(activity).show(message);
    }

    public static void showConfirm(Activity activity, String message) { showConfirmDialog(activity, message); }

    public static void showExitConfirmDialog(Activity activity, String message) { showConfirmDialog(activity, message); }

    public static void showExitDialog(Activity activity, String message) { showConfirmDialog(activity, message); }
}
