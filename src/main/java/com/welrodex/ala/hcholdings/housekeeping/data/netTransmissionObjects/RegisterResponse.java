/*
 * Carries the base result fields and a RegisterResult payload; the constructor takes the payload
 * directly and stores it as data, so getData returns what was passed in.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class RegisterResponse extends BaseResult{
    public RegisterResponse(String message, boolean isOK, String detail, RegisterResult data) {
        super(message,isOK,detail);
        this.data=data;
    }

    private RegisterResult data;

    public RegisterResult getData() {
        return data;
    }

    @Override
    public String toString() {
        // Base text comes from getBaseObject(), and data may be null.
        return  getBaseObject().toString()+"--- data:"+String.valueOf(data);
    }
}
