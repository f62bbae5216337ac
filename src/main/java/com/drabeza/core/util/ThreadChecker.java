package com.drabeza.core.util;

import android.os.Looper;

/**
 * The other version keeps its settings in plain fields that only the main thread may touch.
 */
public class ThreadChecker {

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("settings are read and written on the main thread only");
        }
    }
}
