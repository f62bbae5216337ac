package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 returns: resultStatus ("9000" is success), result
 * and memo.
 */
public class AlipayResult {
    private final Map<String, String> raw;
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(Map<String, String> raw) {
        this.raw = raw;
        parse();
    }

    /**
     * Reads the three fields from the map; a null map leaves them null.
     */
    public void parse() {
        if (raw == null) {
            return;
        }
        resultStatus = raw.get("resultStatus");
        result = raw.get("result");
        memo = raw.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
