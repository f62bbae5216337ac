/*
 * Carries a list of AddressResult entries with the base result fields, and the constructor stores
 * the given list as the payload.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class AddressListResponse extends BaseResult {
    public AddressListResponse(String message, boolean isOK, String detail,ArrayList<AddressResult> data) {
        super(message,isOK,detail);
        this.data=data;
    }

    private ArrayList<AddressResult> data;

    public ArrayList<AddressResult> getData() {
        return data;
    }
    @Override
    public String toString() {
        // Adds nothing to the base text, so the address list never appears in this output.
        return super.toString();
    }
}
