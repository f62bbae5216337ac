package com.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for a screen's permissions one at a time, each with its own request code, and tells the
 * listener once all are granted, or that one was refused (with that permission's reason).
 */
public class PermissionHelper {

    public static class PermissionItem {
        final String name;
        final String permission;
        final String reason;
        final int requestCode;

        public PermissionItem(String name, String permission, String reason, int requestCode) {
            this.name = name;
            this.permission = permission;
            this.reason = reason;
            this.requestCode = requestCode;
        }
    }

    public interface PermissionListener {
        void onGranted();

        void onDenied(String info);
    }

    private final Activity activity;
    private final PermissionItem[] items;
    private PermissionListener listener;

    public PermissionHelper(Activity activity, PermissionItem[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    public boolean hasAllPermissions() {
        return firstMissing() == null;
    }

    /**
     * Asks for the first permission not yet granted; with none left, tells the listener.
     */
    public void requestPermissions() {
        PermissionItem item = firstMissing();
        if (item == null) {
            if (listener != null) {
                listener.onGranted();
            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{item.permission}, item.requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionItem item = find(requestCode);
        if (item == null) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
        } else if (listener != null) {
            listener.onDenied(item.reason);
        }
    }

    /**
     * Back from a screen opened for one of the permissions: asks again for those still missing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (find(requestCode) != null) {
            requestPermissions();
        }
    }

    private PermissionItem firstMissing() {
        for (PermissionItem item : items) {
            if (ContextCompat.checkSelfPermission(activity, item.permission) != PackageManager.PERMISSION_GRANTED) {
                return item;
            }
        }
        return null;
    }

    private PermissionItem find(int requestCode) {
        for (PermissionItem item : items) {
            if (item.requestCode == requestCode) {
                return item;
            }
        }
        return null;
    }
}
