/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry here serves. It sends and
 * receives nothing. initialize registers the app as the real SDK would, by giving it a client id
 * (a random one, made once and kept in the app's shared preferences "getui_stand_in"), which
 * getClientid then returns; before any initialize it returns null. The push service class that
 * the app names is kept.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final String PREFERENCES = "getui_stand_in";
    private static final String CLIENT_ID_KEY = "clientid";
    private static final PushManager INSTANCE = new PushManager();
    private Class<?> serviceClass;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (preferences.getString(CLIENT_ID_KEY, null) == null) {
            preferences.edit()
                    .putString(CLIENT_ID_KEY, UUID.randomUUID().toString().replace("-", ""))
                    .apply();
        }
    }

    public void initialize(Context context, Class<?> serviceClass) {
        this.serviceClass = serviceClass;
        initialize(context);
    }

    public String getClientid(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(CLIENT_ID_KEY, null);
    }
}
