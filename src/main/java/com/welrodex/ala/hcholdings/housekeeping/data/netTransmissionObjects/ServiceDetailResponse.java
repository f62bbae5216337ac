/*
 * Pairs the base result fields with a ServiceDetail payload, which the constructor does not set,
 * and prints the payload after the base text.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class ServiceDetailResponse extends BaseResult{

    public ServiceDetail getData() {
        return data;
    }

    private ServiceDetail data;

    public ServiceDetailResponse(String message, boolean isOK, String detail) {
        super(message, isOK, detail);
    }

    @Override
    public String toString() {
        // A null data payload is printed as "null".
        return super.toString()+"  data:"+data;
    }
}
