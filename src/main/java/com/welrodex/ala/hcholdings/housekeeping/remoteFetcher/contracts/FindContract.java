/*
 * Request carries the page, as a string, into fetchComments, which answers with the items as an
 * ItemListRet.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ItemListRet;

/**
 * Fetches one page of the discovery feed.
 */
public interface FindContract {

    ItemListRet fetchComments(Request request);

    class Request {
        /**
         * Starts at "1", so a Request sent without setPage asks for the first page.
         */
        private String page = "1";

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }
    }
}
