/*
 * Declares a pay call that takes a payment type and an amount and returns a PayResponse.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;

public interface StatusParams {

    PayResponse pay(PayRequestParams params);


    class PayRequestParams{
        private String payType;
        /**
         * The amount is held as a string exactly as passed; nothing here parses or checks it.
         */
        private String money;

        public PayRequestParams(String payType, String money) {
            this.payType = payType;
            this.money = money;
        }

        public String getPayType() {
            return payType;
        }

        public String getMoney() {
            return money;
        }
    }
}
