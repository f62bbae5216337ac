package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.fetch.BaseSource;

/**
 * The screens' network check before a request or a screen change, and their message and
 * leave-confirmation dialogs.
 */
public class DialogUtils {

    /**
     * True when a network is connected or connecting; otherwise tells the user and returns false.
     */
    public static boolean checkNetwork(Context context) {
        if (new BaseSource(context).isNetworkAvailable()) {
            return true;
        }
        Toast.makeText(context, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        return false;
    }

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

    /**
     * Asks with the message whether to leave; "确定" finishes the activity.
     */
    public static void showConfirmDialog(Activity activity, String message) {
        new ConfirmDialog(activity).show(message);
    }
}
