package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponseWithNull;

public interface ServiceStatusFetcher {

    StaffRepoListResponseWithNull fetchServiceStatus(ServiceStatusRequest fetchInput);

    /**
     * Status codes are strings, not ints. Only 0, 3, 4 and 6 are named here.
     */
    public static final String STATUS_0 = "0";
    public static final String STATUS_3 = "3";
    public static final String STATUS_4 = "4";
    public static final String STATUS_6 = "6";

    /**
     * Both fields are public and start null.
     */
    class ServiceStatusRequest {
        public String status;
        public String type;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
