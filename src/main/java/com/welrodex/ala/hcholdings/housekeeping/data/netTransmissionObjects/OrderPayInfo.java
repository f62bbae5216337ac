package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.Coupon;

import java.util.ArrayList;

/**
 * Holds payment data for one order: ids, order and pay numbers, money and account values, a type
 * name, a cover image and a coupon list. The fields are public, so callers can read them through
 * the getters or read and write them directly.
 */
public class OrderPayInfo {


    public int getOrder_id() {
        return order_id;
    }

    public int getSingle_id() {
        return single_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPay_no() {
        return pay_no;
    }

    public String getMoney() {
        return money;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public double getAccount() {
        return account;
    }

    public String getCover_image() {
        return cover_image;
    }

    public ArrayList<Coupon> getCoupon_list() {
        return coupon_list;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public int order_id;
    public int single_id;

    public String order_no;
    public String pay_no;
    public String money;
    public String order_type_name;
    /**
     * account is a double while money is a String, so comparing them means parsing money first.
     */
    public double account;

    public String cover_image;
    public ArrayList<Coupon> coupon_list;
    /**
     * Stored apart from coupon_list; nothing here keeps it equal to coupon_list.size().
     */
    public int coupon_count;
}
