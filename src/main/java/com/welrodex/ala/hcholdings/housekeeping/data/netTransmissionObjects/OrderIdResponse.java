/*
 * Pairs the base result fields with an int order id payload.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class OrderIdResponse extends BaseResult {
    public OrderIdResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }

    private int data;

    @Override
    public String toString() {
        // Appends the payload after " orderid:"; it prints 0 when the field was never set.
        return super.toString()+" orderid:"+data;
    }

    public int getData() {
        return data;
    }
}
