/*
 * Pairs the base result fields with a list of StaffRepoItem entries, and toString handles a
 * missing list.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class StaffRepoListResponse extends BaseResult {
    public StaffRepoListResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }

    private ArrayList<StaffRepoItem> data;

    public ArrayList<StaffRepoItem> getData() {
        return data;
    }

    @Override
    public String toString() {
        // When the list is null nothing is appended, so the output is just the base text, with no
        // "data:" marker.
        if(data!=null)
            return super.toString()+" data:"+data.toString();
        else return super.toString();
    }
}
