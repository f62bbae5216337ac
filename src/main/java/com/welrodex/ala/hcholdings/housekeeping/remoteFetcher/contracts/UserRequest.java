/*
 * Declares a registration call that sends a SettingsRequest and returns a RegisterResponse.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.RegisterResponse;

public interface UserRequest {

    RegisterResponse register(SettingsRequest request);

    class SettingsRequest{
        public String nickname;
        public String mobile;
        public String password;
        public String skey;
        public String device;
        public String channel;

        /**
         * Sets four of the six fields; nickname and channel stay null unless written directly
         * through their public fields.
         */
        public SettingsRequest(String mobile, String password, String skey, String device) {
            this.mobile = mobile;
            this.password = password;
            this.skey = skey;
            this.device = device;
        }
    }
}
