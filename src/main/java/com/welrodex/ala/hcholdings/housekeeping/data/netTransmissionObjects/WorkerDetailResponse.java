/*
 * Pairs the base result fields with a WorkerDetailObject payload, and toString handles a missing
 * payload.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerDetailObject;

public class WorkerDetailResponse extends BaseResult {
    public WorkerDetailResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }

    private WorkerDetailObject data;

    public WorkerDetailObject getData() {
        return data;
    }

    @Override
    public String toString() {
        // A null payload ends the text with " data:null"; otherwise the payload's own text is
        // appended.
        if(data!=null)
            return super.toString()+" data:"+data.toString();
        else return super.toString()+" data:null";
    }
}
