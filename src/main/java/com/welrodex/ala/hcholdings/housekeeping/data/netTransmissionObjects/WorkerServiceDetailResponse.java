/*
 * Pairs the base result fields with a WorkerServiceDetailObject payload, and toString handles a
 * missing payload.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerServiceDetailObject;

public class WorkerServiceDetailResponse extends BaseResult {
    public WorkerServiceDetailResponse(String message, boolean isOK, String detail) {
        super(message, isOK, detail);
    }

    private WorkerServiceDetailObject data;

    public WorkerServiceDetailObject getData() {
        return data;
    }

    @Override
    public String toString() {
        // A null payload ends the text with " data:null"; otherwise the payload's own text follows
        // after " data:".
        if(data!=null)
            return super.toString()+" data:"+data.toString();
        else return super.toString()+" data:null";
    }
}
