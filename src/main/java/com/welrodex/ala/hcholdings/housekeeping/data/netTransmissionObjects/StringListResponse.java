/*
 * Pairs the base result fields with a list of strings, and toString prints the list even when it
 * is null.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class StringListResponse extends BaseResult {
    public StringListResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }

    /**
     * Package-private, so classes in this package can read or replace it directly as well as
     * through getData.
     */
    ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    } 

    @Override
    public String toString() {
        // A null data payload is printed as "null".
        return super.toString() +"data:"+data;
    }
}
