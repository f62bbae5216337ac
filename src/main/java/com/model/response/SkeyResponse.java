package com.model.response;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.SmsCodeInfo;

/**
 * The reply to an SMS code request (tools/sendsms): the program's SmsCodeInfo, whose skey the
 * screens send back with the code the user types.
 */
public class SkeyResponse {

    public static class Data extends SmsCodeInfo {
        public Data() {
            super(null, null);
        }
    }

    /**
     * The name the SMS login reads the same reply by.
     */
    public static class Result extends Data {
    }
}
