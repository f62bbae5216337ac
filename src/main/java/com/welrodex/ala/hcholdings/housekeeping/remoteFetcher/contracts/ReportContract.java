/*
 * A ReportRequest carries the item id into report, which answers with a BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

/**
 * Reports that a discovery item was read.
 */
public interface ReportContract {

    BaseResult report(ReportRequest request);

    class ReportRequest {
        /**
         * Starts empty, so a request sent without setId carries an empty id rather than null.
         */
        private String id = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
