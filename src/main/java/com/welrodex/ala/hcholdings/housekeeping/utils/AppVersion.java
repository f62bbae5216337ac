package com.welrodex.ala.hcholdings.housekeeping.utils;

/**
 * The app's version name, as MyApp read it at start ("error" before that or when unknown).
 */
public class AppVersion {

    public static String getVersion() {
        return MyApp.versionName;
    }
}
