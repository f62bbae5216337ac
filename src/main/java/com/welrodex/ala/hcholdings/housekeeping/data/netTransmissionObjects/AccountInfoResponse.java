/*
 * Pairs the base result fields with an AccountInfo payload, which the constructor does not set and
 * getData returns as stored.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class AccountInfoResponse extends BaseResult {
    public AccountInfoResponse(String message, boolean isOK, String detail) {
        super(message,isOK,detail);
    }

    private AccountInfo data;

    @Override
    public String toString() {
        // data is dereferenced without a null check, so it must be set before toString is called.
        return  getBaseObject().toString()+"--- data:"+data.toString();
    }

    public AccountInfo getData() {
        return data;
    }

}
