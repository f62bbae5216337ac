/*
 * Contract that sends a NameUpdateRequest and returns a StringListResponse.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StringListResponse;

public interface NameUpdater {

    StringListResponse update(NameUpdateRequest fetchInput);



    class NameUpdateRequest {

        /**
         * param1 is stored as type and param2 as status. Both fields are public and can be
         * reassigned.
         */
        public NameUpdateRequest(String param1, String param2) {
            type = param1;
            status = param2;
        }

        public String type;

        public String status;
    }

}
