/*
 * Holds a mobile number, an encrypted verification code and a server key; the code is decrypted
 * only when it is asked for.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.utils.AesCodec;

public class SmsCodeInfo {
    private String mobile;  //	手机号
    private String code;    //	加密后的验证码
    private String skey;//	服务器返回的秘钥

    public SmsCodeInfo(String mobile, String code){
        this.mobile = mobile;
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSkey() {
        return skey;
    }

    public String getDecryptedCode(){

        // Each call decrypts the stored hex string through AesCodec with a fixed key and IV; the
        // result is not cached.
        return AesCodec.decryptFromHex(code, "YOUR_AES_KEY", "YOUR_AES_IV");

    }

    @Override
    public String toString() {
        // Calls getDecryptedCode, so printing this object also runs the decryption.
        return " mobile:"+mobile+"   code:"+getDecryptedCode()+"  skey:"+skey;
    }
}
