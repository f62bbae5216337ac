/*
 * Wraps a list of Hospital entries, a type from the nurse activities package, with the base code,
 * state and message.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.activities.nurse.Hospital;

import java.util.ArrayList;

public class HospitalListRet extends BaseResult {

    public ArrayList<Hospital> getData() {
        return data;
    }

    public HospitalListRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    @Override
    public String toString() {
        // Concatenation prints a null list as "null", so no check is needed.
        return super.toString() + "  data:" + data;
    }

    private ArrayList<Hospital> data;
}
