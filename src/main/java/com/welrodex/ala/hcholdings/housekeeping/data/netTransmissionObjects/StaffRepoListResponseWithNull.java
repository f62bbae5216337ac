/*
 * Carries the same StaffRepoItem list as StaffRepoListResponse, but toString prints "data:null"
 * when the list is missing.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class StaffRepoListResponseWithNull extends BaseResult {
    public StaffRepoListResponseWithNull(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }

    private ArrayList<StaffRepoItem> data;

    public ArrayList<StaffRepoItem> getData() {
        return data;
    }

    @Override
    public String toString() {
        // Both branches put two spaces before "data:", e.g. "  data:null" when the list is
        // missing.
        if(data!=null)
            return super.toString()+"  data:"+data.toString();
        else return super.toString()+"  data:null";
    }
}
