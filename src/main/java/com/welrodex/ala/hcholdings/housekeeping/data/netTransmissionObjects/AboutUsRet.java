/*
 * Pairs the base result's code, state and message with one AboutUsObject payload, which getData
 * exposes and toString prints.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.AboutUsObject;

public class AboutUsRet extends BaseResult {

    public AboutUsRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    public AboutUsObject getData() {
        return data;
    }

    @Override
    public String toString() {
        // When no payload is set, the text ends in "data:null" instead of calling toString on
        // null.
        if (data != null) {
            return super.toString() + " data:" + data.toString();
        } else {
            return super.toString() + " data:null";
        }
    }

    private AboutUsObject data;
}
