package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailWithDataRet;

public interface ListFetcher {

    DetailWithDataRet fetchList(ListInput request);

    /**
     * Public mutable pair of category and keyword; neither is checked for null or empty.
     */
    class ListInput{
        public String category;
        public String keyword;

        public ListInput(String category, String keyword) {
            this.category = category;
            this.keyword = keyword;
        }
    }
}
