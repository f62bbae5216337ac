/*
 * Declares how an order's after-sale state is checked: the caller puts an order id in
 * CheckAfterSaleInput and passes it to fetchCheckAfterSale, which returns a CheckAfterSaleResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CheckAfterSaleResult;

import java.io.Serializable;

public interface CheckAfterSaleFetcher {


    public static class CheckAfterSaleInput implements Serializable {
        /**
         * Starts empty, so an order id that is never set is an empty string, not null.
         */
        private String order_id = "";




        public String getOrderId() {
            return order_id;
        }

        public void setOrderId(String order_id) {
            this.order_id = order_id;
        }

    }
    CheckAfterSaleResult fetchCheckAfterSale(CheckAfterSaleInput input);

}
