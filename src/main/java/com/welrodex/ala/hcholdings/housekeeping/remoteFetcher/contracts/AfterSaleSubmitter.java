package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

/**
 * Contract for submitting an after-sale request; the outcome comes back as a generic BaseResult.
 */
public interface AfterSaleSubmitter {
    BaseResult submitAfterSale(AfterSaleRequest request);

    /**
     * Immutable holder: all four fields are final, set only in the constructor, with no null
     * checks.
     */
    class AfterSaleRequest{
        private final String orderId;
        private final String reason;
        private final String contact;
        private final String remark;

        public AfterSaleRequest(String orderId, String reason, String contact,String remark) {
            this.orderId = orderId;
            this.reason = reason;
            this.contact = contact;
            this.remark = remark;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getReason() {
            return reason;
        }

        public String getContact() {
            return contact;
        }

        public String getRemark() {
            return remark;
        }
    }
}
