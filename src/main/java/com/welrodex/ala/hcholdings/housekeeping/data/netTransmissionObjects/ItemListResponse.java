/*
 * Pairs the base result fields with a list of ItemData, and toString handles a missing list.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.ItemData;

import java.util.ArrayList;

public class ItemListResponse extends BaseResult {
    public ItemListResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }

    private ArrayList<ItemData> data;

    public ArrayList<ItemData> getData() {
        return data;
    }

    @Override
    public String toString() {
        // A null list still prints, ending in " data:null"; otherwise the list's own text is
        // appended, e.g. " data:[a, b]".
        if(data!=null)
            return super.toString()+" data:"+data.toString();
        else return super.toString()+" data:null";
    }
}
