package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

/**
 * The discovery feed's response: an ItemListRet of FindItem entries.
 */
public class FindItemListRet extends ItemListRet {
    public FindItemListRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }
}
