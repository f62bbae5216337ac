/*
 * Response that holds a CheckAfterSaleObject payload next to the base status fields.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.CheckAfterSaleObject;

public class CheckAfterSaleResult extends BaseResult{
    public CheckAfterSaleResult(String code, boolean result, String msg) {
        super(code, result, msg);
    }

    private CheckAfterSaleObject data;
    public CheckAfterSaleObject getData() {
        return data;
    }

    @Override
    public String toString() {
        // A null data prints as data:null, the same text that plain concatenation would give;
        // otherwise data's own toString is appended.
        return data!=null ? super.toString()+" data:"+data.toString() : super.toString()+" data:null";
    }
}
