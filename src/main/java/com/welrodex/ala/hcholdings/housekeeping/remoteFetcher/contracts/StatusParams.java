package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;

public interface StatusParams {

    PayResponse pay(PayRequestParams params);


    class PayRequestParams{
        private String orderNo;
        /**
         * Amount is kept as a string and passed on unparsed; no format or range check happens
         * here.
         */
        private String amount;

        public PayRequestParams(String orderNo, String amount) {
            this.orderNo = orderNo;
            this.amount = amount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getAmount() {
            return amount;
        }
    }
}
