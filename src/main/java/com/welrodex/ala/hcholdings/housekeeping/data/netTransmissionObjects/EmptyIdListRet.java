/*
 * An IdListRet variant whose getIds returns an empty string whatever data holds.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

final class EmptyIdListRet extends IdListRet {

    EmptyIdListRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    @Override
    public String getIds() {
        return "";
    }
}
