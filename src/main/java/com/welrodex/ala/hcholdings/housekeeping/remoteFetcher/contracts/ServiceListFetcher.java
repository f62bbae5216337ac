package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AccountInfoResponse;

/**
 * Takes type, city and keyword filters and returns an AccountInfoResponse.
 */
public interface ServiceListFetcher {

    AccountInfoResponse fetch(ServiceListRequest fetchInput);

    class ServiceListRequest {
        /**
         * All three filters start as empty strings, so an unset filter reads as empty, not null.
         */
        private String type = "";
        private String city = "";
        private String keyword = "";

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

    }
}
