/*
 * Response that carries an SmsCodeInfo; it is the only result type here whose constructor takes
 * its data.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class LoginResult extends BaseResult {


    private SmsCodeInfo data;

    public SmsCodeInfo getData() {
        return data;
    }

    public LoginResult(String code, boolean result, String msg,
                       SmsCodeInfo data) {
        super(code, result, msg);
        this.data = data;
    }

    @Override
    public String toString() {
        // Printing data calls SmsCodeInfo.toString, which decrypts the code each time.
        return getBaseObject().toString()+"----"+"data:"+data;
    }


}
