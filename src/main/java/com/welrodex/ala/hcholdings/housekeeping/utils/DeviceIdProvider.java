package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.provider.Settings;

/**
 * This device's id (Settings.Secure.ANDROID_ID), or "unknown" when the system gives none.
 */
public class DeviceIdProvider {

    public static String getDeviceId() {
        String id = Settings.Secure.getString(MyApp.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id != null ? id : "unknown";
    }
}
