/*
 * Wraps a list of strings with the base code, state and message, and prints the list after the
 * base text.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

/**
 * StringList返回类
 */
public class StringListRet extends BaseResult {

    public ArrayList<String> getData() {
        return data;
    }

    public StringListRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    @Override
    public String toString() {
        // Uses getBaseObject() rather than super.toString(); a null list prints as "null".
        return getBaseObject().toString() + "--- data:" + data;
    }

    public ArrayList<String> data;

    /**
     * Holds its own list, separate from the outer data field, and toString returns that list's
     * text directly.
     */
    public static class StringListData {
        ArrayList<String> data;

        @Override
        public String toString() {
            return data.toString();
        }
    }
}
