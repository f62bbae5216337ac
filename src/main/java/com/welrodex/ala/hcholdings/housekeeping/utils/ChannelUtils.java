package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel that orders, registration and analytics report: the manifest's
 * UMENG_CHANNEL meta-data, or "official" when the manifest names none.
 */
public class ChannelUtils {

    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
                return String.valueOf(info.metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.logError("channel: " + e.getMessage());
        }
        return DEFAULT_CHANNEL;
    }
}
