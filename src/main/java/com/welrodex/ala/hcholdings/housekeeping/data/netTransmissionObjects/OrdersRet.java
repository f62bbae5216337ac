/*
 * Holds an orders overview: a list of OrderItem entries, several int counters and a nested
 * UnpaidOrders value in bj. UnpaidOrders pairs an unpay count with one OrderBrief, which carries
 * an order's id, number, type and parent id.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class OrdersRet extends BaseResult {


    public OrdersRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    public OrdersData getData() {
        return data;
    }

    @Override
    public String toString() {
        return super.toString() + " data:" + data;
    }

    private OrdersData data;


    public static class OrdersData {

        @Override
        public String toString() {
            // Lists every field by name. order uses the list's toString, and a non-null bj prints
            // in Object's default class@hash form because UnpaidOrders does not override toString.
            return "OrdersRetData{" +
                    "order=" + order +
                    ", service=" + service +
                    ", unpay=" + unpay +
                    ", comment=" + comment +
                    ", aftersale=" + aftersale +
                    ", close_time=" + close_time +
                    ", bj=" + bj +
                    '}';
        }

        public ArrayList<OrderItem> order;
        public int service;
        public int unpay;
        public int comment;
        public int aftersale;
        public int close_time;
        public UnpaidOrders bj;
    }

    public static class UnpaidOrders {

        /**
         * This is the only constructor, so every UnpaidOrders must be given both values.
         */
        public UnpaidOrders(int unpay, OrderBrief order) {
            this.unpay = unpay;
            this.order = order;
        }

        public int unpay;
        public OrderBrief order;
    }

    public static class OrderBrief {

        public int id;
        public String order_no;
        public int order_type;
        public int parent_id;
    }
}
