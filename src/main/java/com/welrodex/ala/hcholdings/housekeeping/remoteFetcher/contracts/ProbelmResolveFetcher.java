/*
 * Declares how problem resolutions are fetched: a ProbelmResolveInput carries a type and a content
 * string, and fetchResolve returns an ItemListResponse.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ItemListResponse;

import java.io.Serializable;

public interface ProbelmResolveFetcher {

    public static class ProbelmResolveInput implements Serializable {
        /**
         * Field p backs getContent and setContent. It starts empty, and so does type.
         */
        private String p = "";
        private String type = "";

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return p;
        }

        public void setContent(String content) {
            this.p = content;
        }

    }
    ItemListResponse fetchResolve(ProbelmResolveInput input);

}
