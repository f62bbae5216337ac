/*
 * Declares how share details are fetched: a ShareDetailsInput carries a title, a share url, a
 * target url and a share type, and fetchShareDetails returns a DetailResponse. All four strings
 * start empty, and the setters store whatever they are given.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailResponse;

import java.io.Serializable;

public interface ShareDetailsFetcher {
    public static class ShareDetailsInput implements Serializable {

        /**
         * Each of the four fields starts as an empty string, so unset values are sent as empty
         * text rather than null.
         */
        private String share_title="";
        private String share_url="";
        private String target_url="";
        private String share_type="";

        public String getShareTitle() {
            return share_title;
        }

        public void setShareTitle(String share_title) {
            this.share_title = share_title;
        }

        public String getShareUrl() {
            return share_url;
        }

        public void setShareUrl(String share_url) {
            this.share_url = share_url;
        }

        public String getTargetUrl() {
            return target_url;
        }

        public void setTargetUrl(String target_url) {
            this.target_url = target_url;
        }

        public String getShareType() {
            return share_type;
        }

        public void setShareType(String share_type) {
            this.share_type = share_type;
        }

        /**
         * Prints the snake_case field names with each value in single quotes, for logging the
         * request.
         */
        @Override
        public String toString() {
            return "ShareDetailsInput{" +
                    "share_title='" + share_title + '\'' +
                    ", share_url='" + share_url + '\'' +
                    ", target_url='" + target_url + '\'' +
                    ", share_type='" + share_type + '\'' +
                    '}';
        }
    }

    /**
     * Takes one filled ShareDetailsInput and returns the details as a DetailResponse.
     */
    DetailResponse fetchShareDetails(ShareDetailsInput input);

}
