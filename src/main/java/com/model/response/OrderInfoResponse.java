/*
 * Holds what a pay screen needs for one order: the ids for paying (order_id, order_type, pay_no),
 * the sum due and the user's balance as floats, and an image with three lines of text to show.
 */
package com.model.response;

/**
 * What is to pay for an order (order/pay_info); a service card's order gives the same (also named
 * SercardPayResponse.SercardInfo).
 */
public class OrderInfoResponse {

    public static class OrderInfo {
        private String order_id;
        private String order_type;
        private String pay_no;
        /**
         * money and account are floats, so values such as 0.1 or 0.3 are held only as binary
         * approximations, and any check of the balance against the sum compares those
         * approximations.
         */
        private float money;
        private float account;
        private String cover_image;
        /**
         * desc1 to desc3 are three separate lines of text; nothing here sets what each one holds.
         */
        private String desc1;
        private String desc2;
        private String desc3;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getPay_no() {
            return pay_no;
        }

        public float getMoney() {
            return money;
        }

        /**
         * The user's balance.
         */
        public float getAccount() {
            return account;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getDesc1() {
            return desc1;
        }

        public String getDesc2() {
            return desc2;
        }

        public String getDesc3() {
            return desc3;
        }
    }
}
