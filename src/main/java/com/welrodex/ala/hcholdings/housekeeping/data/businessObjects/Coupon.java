/*
 * Coupon record read through getters, with status codes and service-type labels as constants for
 * callers to compare against.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

import java.io.Serializable;

public class Coupon implements Serializable {
    /**
     * Meant for comparison with getStatus(); the codes are 2, 3 and 4, so a status of 1 or any
     * other value matches none of them.
     */
    public final static int COUPON_READ_TO_USE = 2;
    public final static int COUPON_USED = 3;
    public final static int COUPON_EXPIRED = 4;

    /**
     * Chinese labels for service kinds: maternity nurse, nanny, hourly worker, moving and care
     * worker.
     */
    public final static String COUPON_TYPE_YUESAO = "月嫂";
    public final static String COUPON_TYPE_BAOMU = "保姆";
    public final static String COUPON_TYPE_BYHOUR = "钟点工";
    public final static String COUPON_TYPE_MOVE = "搬家";
    public final static String COUPON_TYPE_NURSE = "护工";

    private int id;
    private String money;
    private String nickname;
    private String status_text;
    private int status;
    /**
     * end_time is an int while money and limit_money are strings, so amounts need parsing before
     * any arithmetic.
     */
    private int end_time;
    private String coupon_no;

    private String limit_money;
    private String use_type;

    public int getStatus() {
        return status;
    }

    public int getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getEnd_time() {
        return end_time;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public String getUse_type() {
        return use_type;
    }

    @Override
    public String toString() {
        // E.g. nickname "A", money "10", limit_money "100" and use_type "保姆" give "A - 10 - 100 -
        // 保姆".
        return nickname + " - " + money + " - " + limit_money + " - " + use_type;
    }
}
