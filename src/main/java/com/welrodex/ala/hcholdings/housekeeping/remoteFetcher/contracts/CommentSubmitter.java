/*
 * Declares a comment submission that takes text plus an image string and returns a BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface CommentSubmitter {
    BaseResult submitComment(CommentRequest request);

    /**
     * Fields are package-private with getters only, so after construction only code in this
     * package can change them.
     */
    class CommentRequest{
        String content;
        String image;

        public String getImage() {
            return image;
        }

        public String getContent() {
            return content;
        }

        public CommentRequest(String content, String image) {
            this.content = content;
            this.image = image;
        }
    }
}
