/*
 * Offers one static logging method per message category, plus a Stopwatch for timing a span. Each
 * log method has an empty body, so a call has no effect beyond building the message string at the
 * call site. Stopwatch is used as start, then stop, then formatElapsed. All three are synchronized
 * on the instance, so the two timestamps are read and written under one lock.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

public class AppLog {

    private static final boolean showAppStates = true;
    private static final String appStatesFlagName = "SHOW_APP_STATES";

    private static final boolean showUrl = true;
    private static final String urlFlagName = "SHOW_URL";

    private static final boolean showCache = true;
    private static final String cacheFlagName = "SHOW_cache";

    private static final boolean showNpe = true;
    private static final String npeFlagName = "SHOW_NPE";

    private static final boolean showDebugLog = true;
    private static final boolean showThread = false;
    private static final String threadFlagName = "SHOWTHREAD";

    private static final boolean showRefresh = false;
    private static final String refreshFlagName = "SHOWREFRESH";
    private static final boolean showCrash = true;
    private static final String crashFlagName = "SHOWRcrash";

    private static final boolean showJson = true;
    private static final String jsonFlagName = "SHOW_JSON";

    private static final boolean showId = true;
    private static final String idFlagName = "SHOW_ID";

    private static final boolean showError = true;
    private static final String errorFlagName = "SHOW_ERROR";

    private static final boolean showTransaction = true;
    private static final String transactionFlagName = "SHOW_TRAN";

    private static final boolean showNet = true;
    private static final String netFlagName = "SHOW_NET";

    private static final boolean showTiming = true;
    private static final String timingFlagName = "SHOW_TIMING";

    private static final boolean showLife = true;
    private static final String lifeFlagName = "SHOW_LIFE";

    private static final boolean showTestEvents = true;
    private static final String testEventsFlagName = "SHOW_T_E_S_T";

    private static final boolean showLogin = true;
    private static final String loginFlagName = "SHOW_LOGIN";

    private static final boolean showToken = true;
    private static final String tokenFlagName = "SHOW_TOKEN";

    /**
     * Like every log method below, this writes nothing: the string passed in is dropped, though
     * the caller still pays to concatenate it.
     */
    static public final void logError(String msg) {
    }

    static public final void logVerbose(String msg) {
    }

    static public final void logLoginCheck(String msg) {
    }

    static public final void logToken(String msg) {
    }

    static public final void logApp(String msg) {
    }

    static public final void logNetwork(String msg) {
    }


    static public final void logCacheHit(String msg) {
    }

    static public final void logUrl(String msg) {
    }

    static public final void logException(String msg) {
    }

    static public final void logRefresh(String msg) {
    }



    static public final void logLifecycle(String msg) {
    }

    static public final void logLogout(String msg) {
    }


    static public final void logTransaction(String msg) {
    }

    static public final void logId(String msg) {
    }

    static public final void logJson(String msg) {
    }


    static public final void logDebug(String msg) {
    }

    static public final void logInfo(String msg) {
    }

    static public final void logCrash(String msg) {
    }


    /**
     * Holds two wall-clock readings in milliseconds; both are 0 until start and stop are called.
     */
    public static class Stopwatch {

        private long startTime;
        private long endTime;

        public synchronized void start() {
            startTime = System.currentTimeMillis();
        }

        public synchronized void stop() {
            endTime = System.currentTimeMillis();
        }

        /**
         * Divides the elapsed milliseconds by 1000.0f to get seconds with a fraction. For example,
         * start at 1000 and stop at 3500 give the label followed by "耗时2.5秒". Calling this before
         * stop uses the initial or previous endTime.
         */
        public synchronized String formatElapsed(String logat) {
            return logat + "耗时" + ((endTime - startTime) / 1000.0f) + "秒";
        }

    }
}
