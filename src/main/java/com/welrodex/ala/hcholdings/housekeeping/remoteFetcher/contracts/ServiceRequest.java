/*
 * Declares a pay call for an order. AddressRequest carries the order id, a pay number, a pay type
 * and an optional coupon id, and the four pay type strings are defined alongside it.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;

public interface ServiceRequest {

    PayResponse pay(AddressRequest request);

    class AddressRequest{
        /**
         * Pay type values meant for payType; the constructor stores any string without checking it
         * against them.
         */
        public static final String ACCOUNT = "account";
        public static final String WXPAY = "wxpay";
        public static final String ALIPAY = "alipay";
        public static final String UNIONPAY = "unionpay";

        private int orderId;
        private String payNo;
        private String payType;
        /**
         * Defaults to empty so getCouponId never returns null unless setCouponId is given null.
         */
        private String extra = "";

        public AddressRequest(int orderId, String payNo, String payType) {
            this.orderId = orderId;
            this.payNo = payNo;
            this.payType = payType;
        }

        /**
         * The only setter; the other three values are fixed by the constructor.
         */
        public void setCouponId(String extra) {
            this.extra = extra;
        }

        public String getCouponId() {
            return extra;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getPayNo() {
            return payNo;
        }

        public String getPayType() {
            return payType;
        }
    }
}
