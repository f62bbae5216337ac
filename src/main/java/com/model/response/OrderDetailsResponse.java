/*
 * Carries one order's detail as read-only fields named after the reply's keys. The amounts are
 * kept as text ready to show, and the state comes both as a numeric code and as its display text.
 */
package com.model.response;

import java.util.List;

/**
 * An order's detail (order/order_detail) as the other version's order screen shows it.
 */
public class OrderDetailsResponse {

    public static class OrderDetail {
        private String id;
        private String order_no;
        private String order_image;
        private String order_type_text;
        /**
         * status is the code to test in logic and status_text the words shown; no mapping between
         * the two is made here.
         */
        private int status;
        private String status_text;
        private String add_time_text;
        /**
         * money, true_money and coupon_money are strings, so any sum or comparison must parse them
         * first, and with no initializer an absent key leaves null.
         */
        private String money;
        private String true_money;
        private String coupon_money;
        private String pay_channel_text;
        private String company_name;
        /**
         * info holds ready lines of text, one per entry; it is null when the reply has no such
         * key.
         */
        private List<String> info;
        /**
         * An int rather than a boolean, read together with after_tip.
         */
        private int after_allow;
        private String after_tip;
        private String agreement;

        public String getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_image() {
            return order_image;
        }

        public String getOrder_type_text() {
            return order_type_text;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getAdd_time_text() {
            return add_time_text;
        }

        public String getMoney() {
            return money;
        }

        public String getTrue_money() {
            return true_money;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getPay_channel_text() {
            return pay_channel_text;
        }

        public String getCompany_name() {
            return company_name;
        }

        public List<String> getInfo() {
            return info;
        }

        /**
         * 0: no after-sale for this order now (after_tip tells why).
         */
        public int getAfter_allow() {
            return after_allow;
        }

        public String getAfter_tip() {
            return after_tip;
        }

        public String getAgreement() {
            return agreement;
        }
    }
}
