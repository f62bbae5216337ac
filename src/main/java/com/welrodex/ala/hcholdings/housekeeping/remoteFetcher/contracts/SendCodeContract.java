/*
 * Declares a verification code request by phone and purpose. sendCode itself takes raw strings,
 * while SendCodeParams enforces the three allowed purposes when it is constructed.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.LoginResult;

public interface SendCodeContract {


    String REGISTER = "register";
    String LOGIN_PWD = "login_pwd";
    String PAY_PWD = "pay_pwd";

    /**
     * 获取验证码接口
     * @param type only can be 3 : {@link #REGISTER}/ {@link #LOGIN_PWD} / {@link #PAY_PWD}
     */
    LoginResult sendCode(String phone,String type);

    class SendCodeParams{
        public final String phone;
        public final String type;

        public SendCodeParams(String phone, String type) {
            this.phone = phone;
            // Compares against the same literals as the constants. An unknown type throws
            // IllegalArgumentException, and a null type throws NullPointerException from equals.
            if(type.equals("register")
                    || type.equals("login_pwd")
                    || type.equals("pay_pwd")){
                this.type = type;
            }else{
                throw new IllegalArgumentException();
            }

        }
    }
}
