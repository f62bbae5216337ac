/*
 * Declares a call that sends a client id and returns a BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface GetuiInfoFetcher {

    BaseResult fetchGetuiInfo(GetuiInfoInput input);

    /**
     * Has no constructor, so clientId is null until setClientId is called or the public field is
     * written directly.
     */
    class GetuiInfoInput{
        public String clientId;

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }
    }
}
