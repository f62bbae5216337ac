package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface CommentSubmitter {
    BaseResult submitComment(CommentRequest request);

    /**
     * Carries order id and comment text; there are no setters, and the constructor does no null
     * checks.
     */
    class CommentRequest{
        String orderId;
        String content;

        public String getOrderId() {
            return orderId;
        }

        public String getContent() {
            return content;
        }

        public CommentRequest(String orderId, String content) {
            this.orderId = orderId;
            this.content = content;
        }
    }
}
