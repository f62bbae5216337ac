/*
 * Contract that sends an OrderIdRequest holding a single public int jobType and returns a
 * StringListRet.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StringListRet;

public interface OrderIdFetcher {

    StringListRet fetch(OrderIdRequest fetchInput);

    class OrderIdRequest {
        public OrderIdRequest(int jobType) {
            this.jobType = jobType;
        }
        public int jobType;
    }
}
