/*
 * Pairs the base result fields with a DetailData2 payload, which this class never assigns and only
 * exposes through getData.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class DetailResponse extends BaseResult{
    public DetailResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }
    private DetailData2 data;

    public DetailData2 getData() {
        return data;
    }
}
