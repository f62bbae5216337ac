/*
 * Declares an item list fetch filtered by a keyword, returning ItemListRet.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ItemListRet;

public interface ItemListFetcher {

    ItemListRet fetch(ItemListRequest request);

    class ItemListRequest{
        /**
         * Starts empty, so a request built without setKeyword still sends a non-null keyword.
         */
        private String keyword = "";

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
