package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps this installation's session key: made once at random and kept in its own preferences
 * file. getSessionKey() gives it as the appid that the token request sends.
 */
public class SessionManager {
    private static final String SESSION_PREFS_NAME = "alasp_session";
    private static final String SESSION_KEY = "SESSION_KEY";

    protected final Context context;

    public SessionManager(Context context) {
        this.context = context;
    }

    public String getSessionKey() {
        SharedPreferences prefs = context.getSharedPreferences(SESSION_PREFS_NAME, 0);
        String key = prefs.getString(SESSION_KEY, "");
        if (key.isEmpty()) {
            key = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(SESSION_KEY, key).apply();
        }
        return key;
    }

    public static class SessionManagerBuilder extends SessionManager {

        public SessionManagerBuilder(Context context) {
            super(context);
        }
    }
}
