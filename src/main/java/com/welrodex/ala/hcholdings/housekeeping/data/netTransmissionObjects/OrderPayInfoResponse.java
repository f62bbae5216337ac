/*
 * Pairs the base result fields with an OrderPayInfo payload, which the constructor does not set.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class OrderPayInfoResponse extends BaseResult {
    private OrderPayInfo data;

    public OrderPayInfoResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }

    public OrderPayInfo getData() {
        return data;
    }
}
