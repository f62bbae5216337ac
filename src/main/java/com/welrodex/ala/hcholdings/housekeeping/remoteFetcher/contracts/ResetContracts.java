/*
 * Declares a submit call for a ResetRequest and returns a BaseResult. The request carries two
 * passwords, a mobile, an skey and an action type limited to "reset" or "back".
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface ResetContracts {

    public static final String RESET = "reset";
    public static final String BACK = "back";

    BaseResult submit(ResetRequest fetchInput);


    class ResetRequest {
        /**
         * The four strings are stored before the action is checked. A null action throws
         * NullPointerException from equals, and any other text throws IllegalArgumentException.
         */
        public ResetRequest(String action, String param1, String param2, String param3, String param4) {
            password = param1;
            passwordin = param2;
            mobile = param3;
            skey = param4;

            // only "reset" and "back" are accepted as action
            if (!action.equals(RESET) && !action.equals(BACK))
                throw new IllegalArgumentException();

            this.type = action;
        }


        public String type;
        public String password;
        public String passwordin;
        public String mobile;
        public String skey;

    }
}
