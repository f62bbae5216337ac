/*
 * Contract that sends a ServiceListRequest of mobile, page and keyword strings and returns an
 * AccountInfoResponse.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AccountInfoResponse;

public interface ServiceListFetcher {

    AccountInfoResponse fetch(ServiceListRequest fetchInput);

    class ServiceListRequest {
        /**
         * All three fields start as empty strings, so an unset field is "" rather than null. The
         * setters accept null and store it as given.
         */
        private String mobile = "";
        private String page = "";
        private String keyword = "";

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

    }
}
