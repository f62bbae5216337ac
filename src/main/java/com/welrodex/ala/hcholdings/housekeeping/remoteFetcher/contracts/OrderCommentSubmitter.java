/*
 * The caller builds one ContractQueryInput holding every field as a string, score included, and
 * passes it to submitOrderComment, which answers with a BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

/**
 * Submits the user's comment on an order: text, score, order id and the uploaded image ids.
 */
public interface OrderCommentSubmitter {

    BaseResult submitOrderComment(ContractQueryInput request);

    /**
     * All four fields are final and set only by the constructor, so an input cannot change once
     * built. Each getter returns exactly what was passed in, null included, with no checks or
     * conversion.
     */
    class ContractQueryInput {
        private final String comment;
        private final String score;
        private final String orderId;
        private final String image;

        public ContractQueryInput(String comment, String score, String orderId, String image) {
            this.comment = comment;
            this.score = score;
            this.orderId = orderId;
            this.image = image;
        }

        public String getComment() {
            return comment;
        }

        public String getScore() {
            return score;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getImage() {
            return image;
        }
    }
}
