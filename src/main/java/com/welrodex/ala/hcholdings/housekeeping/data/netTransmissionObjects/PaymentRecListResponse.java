/*
 * Pairs the base result fields with a list of PaymentRec entries, and toString handles a missing
 * list.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class PaymentRecListResponse extends BaseResult {
    public PaymentRecListResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }

    private ArrayList<PaymentRec> data;

    public ArrayList<PaymentRec> getData() {
        return data;
    }

    @Override
    public String toString() {
        // Both branches put two spaces before "data:", e.g. "  data:null" or "  data:[r1, r2]".
        if(data==null)
            return super.toString()+"  data:null";
        else return super.toString()+"  data:"+data.toString();
    }
}
