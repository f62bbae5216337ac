/*
 * Holds a DetailData payload that is passed in at construction, unlike the other results shown
 * alongside it, which leave data unset.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class DetailWithDataRet extends BaseResult{

    public DetailWithDataRet(String code, boolean state, String msg, DetailData data) {
        super(code, state, msg);
        this.data = data;
    }

    public DetailData getData() {
        return data;
    }

    private DetailData data;

    @Override
    public String toString() {
        // Builds the text from getBaseObject() instead of super.toString(); String.valueOf turns a
        // null payload into "null".
        return getBaseObject().toString() + "--- data:" + String.valueOf(data);
    }
}
