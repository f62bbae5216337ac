/*
 * Pairs the base result fields with a list of ServiceItem entries, which the constructor does not
 * set.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class ServiceItemListResponse extends BaseResult {
    private ArrayList<ServiceItem> data;

    public ArrayList<ServiceItem> getData() {
        return data;
    }

    public ServiceItemListResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }
}
