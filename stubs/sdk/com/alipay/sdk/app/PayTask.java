/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app), which no registry here serves. There is no
 * Alipay to pay with: payV2 answers at once with the result map the app parses, resultStatus
 * "6001" (the user cancelled; nothing paid), memo and an empty result. Only a test's own call to
 * setNextResultStatus sets another status, for the next payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";

    private static String nextResultStatus = CANCELLED;

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus that answers the next payment (then "6001" again). */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeNextResultStatus() {
        String status = nextResultStatus;
        nextResultStatus = CANCELLED;
        return status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = takeNextResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", CANCELLED.equals(status) ? "用户取消" : "");
        result.put("result", "");
        return result;
    }
}
