/*
 * Holds IdentifiedItem entries and joins their ids into one comma-separated string. FAKE_LOGO_RET
 * is a shared EmptyIdListRet with code "0000" whose getIds yields "".
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class IdListRet extends BaseResult {
    public static IdListRet FAKE_LOGO_RET = new EmptyIdListRet("0000", true,
            "fake");


    public IdListRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }


    public ArrayList<IdentifiedItem> getData() {
        return data;
    }

    // Comma-separated ids of all entries in data
    public String getIds() {
        // A null or empty list returns "" early, so the trailing-comma removal below never runs on
        // an empty buffer.
        if (data == null || data.size() == 0) {
            return "";
        } else {
            StringBuilder buffer = new StringBuilder();
            for (IdentifiedItem identifiedItem : data) {
                buffer.append(identifiedItem.getId() + ",");
            }
            int indexEnd = buffer.length();
            // Drops the comma after the last id: ids 4, 7 and 9 build "4,7,9," and return "4,7,9".
            buffer.delete(indexEnd - 1, indexEnd);
            return buffer.toString();
        }
    }

    @Override
    public String toString() {
        return super.toString() + " data:" + data;
    }

    ArrayList<IdentifiedItem> data;
}
