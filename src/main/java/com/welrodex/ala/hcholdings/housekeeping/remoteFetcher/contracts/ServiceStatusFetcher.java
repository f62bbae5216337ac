/*
 * Contract that sends a ServiceStatusRequest of status and page strings and returns a
 * StaffRepoListResponseWithNull. The STATUS constants hold the codes "0", "3", "4" and "6".
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponseWithNull;

public interface ServiceStatusFetcher {

    StaffRepoListResponseWithNull fetchServiceStatus(ServiceStatusRequest fetchInput);

    public static final String STATUS_0 = "0";
    public static final String STATUS_3 = "3";
    public static final String STATUS_4 = "4";
    public static final String STATUS_6 = "6";

    class ServiceStatusRequest {
        /**
         * Both fields are public and have no initial value, so they stay null until assigned.
         */
        public String status;
        public String page;

        /**
         * The favourites tab's status code, sent as job_type.
         */
        public void setServiceStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the same field that setServiceStatus writes, so the status code and the job type
         * are one value.
         */
        public String getJobType() {
            return status;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getPage() {
            return page;
        }
    }
}
