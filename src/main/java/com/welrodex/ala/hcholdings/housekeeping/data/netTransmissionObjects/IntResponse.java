/*
 * Pairs the base result fields with an int payload, which keeps Java's default of 0 if nothing
 * assigns it.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class IntResponse extends BaseResult{
    public IntResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }

    private int data;

    public int getData() {
        return data;
    }
}
