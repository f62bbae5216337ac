/*
 * Wraps a list of MessageObject entries with the base code, state and message, in the same shape
 * as ProductListRet.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.MessageObject;

import java.util.ArrayList;

public class GoodsListRet extends BaseResult {


    public GoodsListRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    public ArrayList<MessageObject> getData() {
        return data;
    }

    @Override
    public String toString() {
        // A null list prints as "data:null"; otherwise the list's own toString shows each element.
        if (data != null) {
            return super.toString() + " data:" + data.toString();
        } else {
            return super.toString() + " data:null";
        }
    }

    private ArrayList<MessageObject> data;
}
