package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class ServiceDetailResponse extends BaseResult{

    public ServiceDetail getData() {
        return data;
    }

    private ServiceDetail data;

    public ServiceDetailResponse(String message, boolean isOK, String detail) {
        super(message, isOK, detail);
    }

    @Override
    public String toString() {
        // Requires data to be non-null; unlike the list responses, there is no null branch.
        return super.toString()+"  data:"+data.toString();
    }
}
