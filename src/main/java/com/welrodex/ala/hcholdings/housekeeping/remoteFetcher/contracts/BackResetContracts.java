/*
 * Declares a submit call that takes a mobile, password and skey bundle and returns a BaseResult.
 * The two constants hold "reset" and "back", the same values ResetContracts uses.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface BackResetContracts {

    public static final String RESET = "reset";
    public static final String BACK = "back";

    BaseResult submit(BackResetRequest fetchInput);

    /**
     * The fields are public and mutable, and the constructor takes them in the order mobile,
     * password, skey.
     */
    class BackResetRequest {
        public BackResetRequest(String mobile, String password, String skey) {
            this.mobile = mobile;
            this.password = password;
            this.skey = skey;
        }

        public String mobile;
        public String password;
        public String skey;
    }
}
