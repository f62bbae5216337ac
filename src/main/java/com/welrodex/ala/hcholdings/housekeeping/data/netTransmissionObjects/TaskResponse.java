/*
 * Pairs the base result fields with a HomeConfigResponse payload, which the constructor does not
 * set.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class TaskResponse extends BaseResult {
    public TaskResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }
    private HomeConfigResponse data;

    public HomeConfigResponse getData() {
        return data;
    }
}
