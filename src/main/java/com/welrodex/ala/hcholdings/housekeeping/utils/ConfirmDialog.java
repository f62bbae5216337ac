package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Asks whether to leave the activity. "确定" finishes it, "取消" only closes the dialog.
 */
class ConfirmDialog {

    final Activity activity;

    ConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    void show(String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", new ExitClickListener(this))
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Rebuilds the activity, so that it loads its content again.
     */
    void reload() {
        activity.recreate();
    }

    /**
     * Opens this app's page in the system settings; the activity gets requestCode back.
     */
    void request(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }
}
