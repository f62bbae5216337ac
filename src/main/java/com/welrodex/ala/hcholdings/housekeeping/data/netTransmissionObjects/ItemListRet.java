package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.FindItem;

import java.util.ArrayList;

/**
 * Result carrying FindItem entries; it keeps the inherited toString, so data is not printed.
 */
public class ItemListRet extends BaseResult{

    public ItemListRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    public ArrayList<FindItem> getData() {
        return data;
    }

    private ArrayList<FindItem> data;


}
