/*
 * Declares a list fetch that sends a mobile number and password and returns a DetailWithDataRet.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailWithDataRet;

public interface ListFetcher {

    DetailWithDataRet fetchList(ListInput request);

    /**
     * Both fields are public and mutable, and the constructor sets them together.
     */
    class ListInput{
        public String mobile;
        public String password;

        public ListInput(String mobile, String password) {
            this.mobile = mobile;
            this.password = password;
        }
    }
}
