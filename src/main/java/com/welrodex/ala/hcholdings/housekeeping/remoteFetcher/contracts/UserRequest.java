package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.RegisterResponse;

public interface UserRequest {

    RegisterResponse register(SettingsRequest request);

    class SettingsRequest{
        /**
         * Nickname has no constructor parameter, so it stays null unless assigned directly; the
         * other four come from the constructor.
         */
        public String nickname;
        public String phone;
        public String password;
        public String code;
        public String referrer;

        public SettingsRequest(String phone, String password, String code,String referrer) {
            this.phone = phone;
            this.password = password;
            this.code = code;
            this.referrer = referrer;
        }
    }
}
