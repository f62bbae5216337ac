/*
 * Carries the base result fields and a TokenObject payload; the constructor takes the payload
 * directly and stores it as data.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.TokenObject;

public class TokenResponse extends BaseResult {
    private TokenObject data;

    public TokenResponse(String message, boolean isOK, String detail, TokenObject data) {
        super(message, isOK, detail);
        this.data = data;
    }

    public TokenObject getData() {
        return data;
    }

    @Override
    public String toString() {
        // A present token is joined with "--" and its own text, while a null token gives
        // "---data:null" with no space before it.
        if(data!=null)
            return super.toString()+"--"+data.toString();
        else
            return super.toString()+"---data:null";
    }
}
