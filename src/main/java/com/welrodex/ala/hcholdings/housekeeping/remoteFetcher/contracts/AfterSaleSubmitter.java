/*
 * Declares a submit call for an after-sale claim on an order. The call takes a request of image,
 * content, reason and order id and returns a BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface AfterSaleSubmitter {
    BaseResult submitAfterSale(AfterSaleRequest request);

    /**
     * All four fields are final and set only by the constructor, so a request cannot change after
     * it is built; none is checked for null.
     */
    class AfterSaleRequest{
        private final String image;
        private final String content;
        private final String reason;
        private final String orderId;

        public AfterSaleRequest(String image, String content, String reason, String orderId) {
            this.image = image;
            this.content = content;
            this.reason = reason;
            this.orderId = orderId;
        }

        public String getImage() {
            return image;
        }

        public String getContent() {
            return content;
        }

        public String getReason() {
            return reason;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
