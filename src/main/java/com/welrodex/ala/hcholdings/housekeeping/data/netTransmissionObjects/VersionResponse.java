/*
 * Pairs the base result fields with a VersionInfo payload, which the constructor does not set.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class VersionResponse extends BaseResult {
    public VersionResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }

    private VersionInfo data;

    public VersionInfo getData() {
        return data;
    }
}
