/*
 * Declares a report submission carrying a single text content, returning a BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface ReportSubmitter {

    BaseResult submit(ReportRequest request);


    class ReportRequest{
        /**
         * Defaults to empty, so a report whose content was never set sends "" instead of null.
         */
        private String content = "";

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
