/*
 * Contract that sends a pay password and a prepay id, packed in a ContactRequest, and returns a
 * BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface ContactFetcher {

    BaseResult fetch(ContactRequest fetchInput);

    /**
     * Both fields are private and have getters only, so changing either value needs a new request.
     */
    class ContactRequest {

        public ContactRequest(String payPassword, String prepayId) {
            this.payPassword = payPassword;
            this.prepayId = prepayId;
        }

        private String payPassword;
        private String prepayId;

        public String getPayPassword() {
            return payPassword;
        }

        public String getPrepayId() {
            return prepayId;
        }
    }
}
