/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry here serves.
 * It keeps what it is told (the configuration, the scenario type and the screen now resumed)
 * and sends nothing anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private static UMAnalyticsConfig config;
    private static EScenarioType scenarioType;
    private static String resumedScreen;

    private MobclickAgent() {
    }

    public static synchronized void startWithConfigure(UMAnalyticsConfig configuration) {
        config = configuration;
    }

    public static synchronized void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static synchronized void onResume(Context context) {
        resumedScreen = context.getClass().getName();
    }

    public static synchronized void onPause(Context context) {
        if (context.getClass().getName().equals(resumedScreen)) {
            resumedScreen = null;
        }
    }

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static class UMAnalyticsConfig {
        final String appKey;
        final String channelId;

        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
            this.appKey = appKey;
            this.channelId = channelId;
        }
    }
}
