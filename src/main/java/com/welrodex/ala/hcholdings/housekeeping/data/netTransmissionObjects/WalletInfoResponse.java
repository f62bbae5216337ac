package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class WalletInfoResponse extends BaseResult {
    public WalletInfoResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }

    private WalletInfo data;



    @Override
    public String toString() {
        // Base text comes from getBaseObject(), and data may be null.
        return  getBaseObject().toString()+"--- data:"+String.valueOf(data);
    }

    public WalletInfo getData() {
        return data;
    }

}
