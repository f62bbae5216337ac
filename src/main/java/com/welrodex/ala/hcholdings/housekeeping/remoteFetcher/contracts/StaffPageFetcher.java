/*
 * Contract that sends a StaffPageRequest wrapping one public type string and returns a
 * PickStaffPageRet.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PickStaffPageRet;

public interface StaffPageFetcher {

    PickStaffPageRet fetch(StaffPageRequest fetchInput);

    class StaffPageRequest {
        public String type;

        public StaffPageRequest(String param) {
            type = param;
        }
    }

}
