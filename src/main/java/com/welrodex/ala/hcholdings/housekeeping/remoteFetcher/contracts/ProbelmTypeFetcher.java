/*
 * Declares how problem types are fetched: a ProbelmTypeInput holds one category string, and
 * fetchProblemType returns a JobListResponse.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.JobListResponse;

import java.io.Serializable;

public interface ProbelmTypeFetcher {

    public static class ProbelmTypeInput implements Serializable {
        /**
         * Field p backs getCategory and setCategory and starts as an empty string.
         */
        private String p = "";

        public String getCategory() {
            return p;
        }

        public void setCategory(String category) {
            this.p = category;
        }
    }

    JobListResponse fetchProblemType(ProbelmTypeInput input);

}
