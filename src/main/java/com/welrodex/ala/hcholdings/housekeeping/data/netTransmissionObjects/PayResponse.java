/*
 * Pairs the base result fields with a PayInfo payload, and toString handles a missing payload.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class PayResponse extends BaseResult{
    public PayResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }

    private PayInfo data;

    public PayInfo getData() {
        return data;
    }

    @Override
    public String toString() {
        // A non-null payload is appended through PayInfo.toString, which needs app_pay set; a null
        // payload gives " data:null".
        if(data!=null)
            return super.toString()+" data:"+data.toString();
        else return super.toString()+" data:null";
    }
}
