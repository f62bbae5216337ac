/*
 * Holds one cached TokenObject and mirrors its string and expiry time in the "alasp_token"
 * preference file. The constructor loads the stored token; saveToken replaces the cache and writes
 * it back. Reads and writes of the cache and the refreshing flag synchronize on this object, and
 * requestTokenSynchronously waits until refreshing is false, then returns the cached token string,
 * first calling MyApp.getInstance().requestTokenSynchronously() when the token is not valid.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.TokenObject;

public class TokenManager {
    private static final String TOKEN_PREFS_NAME = "alasp_token";
    private static final String TOKEN_STRING_KEY = "TOKEN_STRING";
    private static final String EXPIRE_TIME_KEY = "EXPIRE_TIME";

    private final Context context;
    /**
     * Set from outside through setRefreshing; requestTokenSynchronously polls it every 50 ms
     * before reading the token.
     */
    private boolean refreshing = false;
    private TokenObject token;


    public TokenManager(Context context) {
        this.context = context;
        // Set first so the field is not null before loadToken overwrites it.
        this.token = TokenObject.EMPTY_TOKEN;
        loadToken();
    }

    public boolean isRefreshing() {
        synchronized (this) {
            return refreshing;
        }
    }

    public void setRefreshing(boolean refreshing) {
        synchronized (this) {
            this.refreshing = refreshing;
        }
    }

    /**
     * Keeps the given token and stores it in shared preferences.
     *
     * @param token the new token value.
     */
    public final void saveToken(TokenObject token) {
        synchronized (this) {
            AppLog.logApp("token updated:" + token);
            // token must not be null: isExpired() is called on it for this log line.
            AppLog.logLoginCheck("token updated:" + token + "  expired:" + token.isExpired());
            this.token = token;

            SharedPreferences.Editor editor = context.getSharedPreferences(TOKEN_PREFS_NAME, 0).edit();
            editor.putString(TOKEN_STRING_KEY, token.getToken());
            editor.putLong(EXPIRE_TIME_KEY, token.getExpireTime());
            // apply() writes asynchronously, but the field is already updated, so getToken sees
            // the new value at once.
            editor.apply();
        }
    }

    /**
     * Reads the token from shared preferences.
     */
    public void loadToken() {
        SharedPreferences prefs = context.getSharedPreferences(TOKEN_PREFS_NAME, 0);
        // Missing entries read as "EMPTY_TOKEN" with expiry 0.
        this.token = new TokenObject(prefs.getString(TOKEN_STRING_KEY, "EMPTY_TOKEN"),
                prefs.getLong(EXPIRE_TIME_KEY, 0));
    }


    /**
     * Gets the cached token. Does not make any sort of server calls.
     *
     * @return the cached token.
     */
    public final TokenObject getToken() {
        synchronized (this) {
            return token;
        }
    }

    public final boolean isTokenValid() {
        synchronized (this) {
            boolean isValid = true;
            // A non-empty cached token is valid unless expired; an empty one is judged by a fresh
            // read of the stored token instead.
            if (!token.isEmpty()) {
                if (token.isExpired()) {
                    isValid = false;
                }
            } else {
                SharedPreferences prefs = context.getSharedPreferences(TOKEN_PREFS_NAME, 0);
                TokenObject tk = new TokenObject(prefs.getString(TOKEN_STRING_KEY, "EMPTY_TOKEN"),
                        prefs.getLong(EXPIRE_TIME_KEY, 0));
                if (tk.isExpired()) {
                    isValid = false;
                }
            }
            return isValid;
        }
    }

    /**
     * Gets the token string, waiting while a refresh is in progress and requesting
     * a new token when the cached one is not valid.
     *
     * @return the token string
     */
    public final String requestTokenSynchronously() {
        synchronized (this) {
            while (isRefreshing()) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            String old;
            if (isTokenValid()) {
                AppLog.logLoginCheck("token is OK :" + getToken());
                old = token.getToken();
            } else {
                MyApp.getInstance().requestTokenSynchronously();
                // Reads the field again after the app-level request returns, so the result is
                // whatever token is cached at that point.
                old = token.getToken();
            }
            return old;
        }
    }
}
