/*
 * Pairs the base result fields with a list of JobData, and toString handles a missing list.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.JobData;

import java.util.ArrayList;

public class JobListResponse extends BaseResult {
    public JobListResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }

    private ArrayList<JobData> data;

    public ArrayList<JobData> getData() {
        return data;
    }

    @Override
    public String toString() {
        // A null list ends the text with " data:null"; otherwise the list's own text follows, e.g.
        // " data:[x, y]".
        if(data!=null)
            return super.toString()+" data:"+data.toString();
        else return super.toString()+" data:null";
    }
}
